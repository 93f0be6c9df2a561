package com.braretix.library.api.entity.Analyst;

import com.braretix.library.api.entity.newhouse.ListBaseBean;

/**
 * 分析师点评列表 data部分 Model
 * 
 */
public class AnalystCommentsBean extends ListBaseBean<AnalystCommentBean> {

}
