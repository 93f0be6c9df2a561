/*
 * Groups the option lists for project filtering: one region list of tree items and six flat lists
 * of FilterCommonItem, each wrapped in ListBaseBean and reached through its own getter and setter.
 * FilterProjectEntity carries one instance as its data. No list is created here, so any group that
 * was never set reads as null.
 */
package com.braretix.library.api.entity.fangjiaassistant.filterdata;

import com.braretix.library.api.entity.fangjiaassistant.ListBaseBean;

/**
 * Description : 页面描述：筛选条件对象
 */
public class FilterProjectBean {
	/**
	 * The only group typed with FilterRegionItem, so its entries can nest children; the other
	 * groups are flat.
	 */
	private ListBaseBean<FilterRegionItem> region;
	private ListBaseBean<FilterCommonItem> openType;
	private ListBaseBean<FilterCommonItem> infoBuild;
	private ListBaseBean<FilterCommonItem> saleProgress;
	private ListBaseBean<FilterCommonItem> estateType;
	private ListBaseBean<FilterCommonItem> saleStatus;
	/**
	 * Holds sorting choices in the same code and name form as the other filter groups.
	 */
	private ListBaseBean<FilterCommonItem> sortType;

	/**
	 * Returns the stored wrapper as is, without copying it.
	 */
	public ListBaseBean<FilterRegionItem> getRegion() {
		return region;
	}

	public void setRegion(ListBaseBean<FilterRegionItem> region) {
		this.region = region;
	}

	public ListBaseBean<FilterCommonItem> getOpenType() {
		return openType;
	}

	public void setOpenType(ListBaseBean<FilterCommonItem> openType) {
		this.openType = openType;
	}

	public ListBaseBean<FilterCommonItem> getInfoBuild() {
		return infoBuild;
	}

	public void setInfoBuild(ListBaseBean<FilterCommonItem> infoBuild) {
		this.infoBuild = infoBuild;
	}

	public ListBaseBean<FilterCommonItem> getSaleProgress() {
		return saleProgress;
	}

	public void setSaleProgress(ListBaseBean<FilterCommonItem> saleProgress) {
		this.saleProgress = saleProgress;
	}

	public ListBaseBean<FilterCommonItem> getEstateType() {
		return estateType;
	}

	public void setEstateType(ListBaseBean<FilterCommonItem> estateType) {
		this.estateType = estateType;
	}

	public ListBaseBean<FilterCommonItem> getSaleStatus() {
		return saleStatus;
	}

	public void setSaleStatus(ListBaseBean<FilterCommonItem> saleStatus) {
		this.saleStatus = saleStatus;
	}

	public ListBaseBean<FilterCommonItem> getSortType() {
		return sortType;
	}

	public void setSortType(ListBaseBean<FilterCommonItem> sortType) {
		this.sortType = sortType;
	}
}
