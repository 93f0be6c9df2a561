/*
 * Generic paged payload for sale-progress lists, with page counters (total, page, rows), header
 * fields (user name, title, head image, iCOChecked) and a list of rows of type T.
 * SaleProgressEntity uses it with SaleProgressItem rows. The list is created on first read, so
 * getList never returns null.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

import java.util.ArrayList;

public class ListSalePgBaseBean<T> {

	private int iTotal;
	private int iPage;
	private int iRows;
	private String sUserName;
	private String sTitle;

	private int iCOChecked;

	public int getiTotal() {
		return iTotal;
	}

	public void setiTotal(int iTotal) {
		this.iTotal = iTotal;
	}

	public int getiPage() {
		return iPage;
	}

	public void setiPage(int iPage) {
		this.iPage = iPage;
	}

	public int getiRows() {
		return iRows;
	}

	public void setiRows(int iRows) {
		this.iRows = iRows;
	}

	public String getsUserName() {
		return sUserName;
	}

	public void setsUserName(String sUserName) {
		this.sUserName = sUserName;
	}

	/**
	 * Allocates an empty list on first call, so callers can iterate or add to the result without a
	 * null check. After setList(null), the next call creates a fresh empty list.
	 */
	public ArrayList<T> getList() {
		if (list == null) {
			list = new ArrayList<>();
		}
		return list;
	}

	public String getsHeadImg() {
		return sHeadImg;
	}

	public void setsHeadImg(String sHeadImg) {
		this.sHeadImg = sHeadImg;
	}

	public String getsTitle() {
		return sTitle;
	}

	public void setsTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	/**
	 * Null until getList or setList assigns it.
	 */
	private ArrayList<T> list;
	private String sHeadImg;

	public void setList(ArrayList<T> list) {
		this.list = list;
	}

	public int getiCOChecked() {
		return iCOChecked;
	}

	public void setiCOChecked(int iCOChecked) {
		this.iCOChecked = iCOChecked;
	}

}
