package com.braretix.library.api.entity.usercenter;

import com.braretix.library.api.entity.newhouse.ListBaseBean;

/**
 * 收藏数据
 */
public class CollectListBean extends ListBaseBean<CollectBean>{
}
