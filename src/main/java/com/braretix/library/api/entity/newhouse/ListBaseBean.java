package com.braretix.library.api.entity.newhouse;

/**
 * 分页列表的外壳：与 fangjiaassistant.ListBaseBean 是同一个类（iTotalNum、iTotal、iPage、iRows、sName、list）
 */
public class ListBaseBean<T> extends com.braretix.library.api.entity.fangjiaassistant.ListBaseBean<T> {
}
