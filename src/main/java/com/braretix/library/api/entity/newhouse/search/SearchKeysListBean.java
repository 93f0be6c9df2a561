package com.braretix.library.api.entity.newhouse.search;

import com.braretix.library.api.entity.newhouse.ListBaseBean;

/**
 * 搜索key集合data
 */
public class SearchKeysListBean extends ListBaseBean<SearchData> {

}
