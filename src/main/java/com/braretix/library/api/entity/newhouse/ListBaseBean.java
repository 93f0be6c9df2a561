package com.braretix.library.api.entity.newhouse;

import java.util.ArrayList;

/**
 * Generic paged list wrapper: paging counters plus the list of items for one page.
 */
public class ListBaseBean<T>
{
	private int				iTotalNum;

	private int				iTotal;

	private int				iPage;

	private int				iRows;

	private String			sName;

	private ArrayList<T>	list;

	public int getiTotalNum()
	{
		return iTotalNum;
	}

	public void setiTotalNum(int iTotalNum)
	{
		this.iTotalNum = iTotalNum;
	}

	public int getiTotal()
	{
		return iTotal;
	}

	public void setiTotal(int iTotal)
	{
		this.iTotal = iTotal;
	}

	public int getiPage()
	{
		return iPage;
	}

	public void setiPage(int iPage)
	{
		this.iPage = iPage;
	}

	public int getiRows()
	{
		return iRows;
	}

	public void setiRows(int iRows)
	{
		this.iRows = iRows;
	}

	public String getsName()
	{
		return sName;
	}

	public void setsName(String sName)
	{
		this.sName = sName;
	}

	/**
	 * Never returns null: a missing list is replaced by a new empty one, which is then kept and
	 * returned on later calls.
	 */
	public ArrayList<T> getList()
	{
		if (list == null)
		{
			list = new ArrayList<T>();
		}
		return list;
	}

	/**
	 * Null may be stored here; getList will then substitute an empty list.
	 */
	public void setList(ArrayList<T> list)
	{
		this.list = list;
	}

}
