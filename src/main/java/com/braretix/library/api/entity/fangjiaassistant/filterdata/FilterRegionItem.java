/*
 * A filter option that extends the code and name pair with child items of its own type, forming a
 * region tree of any depth.
 */
package com.braretix.library.api.entity.fangjiaassistant.filterdata;

import java.util.ArrayList;

/**
 * Description : 页面描述：地址对象
 */

public class FilterRegionItem extends FilterCommonItem {
	/**
	 * Null for an item whose children were never set, so code walking the tree must stop on null
	 * as well as on an empty list.
	 */
	private ArrayList<FilterRegionItem> children;

	public ArrayList<FilterRegionItem> getChildren() {
		return children;
	}

	public void setChildren(ArrayList<FilterRegionItem> children) {
		this.children = children;
	}

}
