/*
 * Aggregates a building's detail view: descriptive key/value pairs, a nested EvaluateBean and
 * HouseTypeBean, counts, and text fields such as name, address, region and cover image.
 * BuildingDtEntity carries one of these as its data. Every getter returns the raw field, so absent
 * lists and nested beans come back null rather than empty.
 */
package com.braretix.library.api.entity.fangjiaassistant.buildingInfo;

import java.util.ArrayList;

public class BuildingDetailBean
{
	private ArrayList<BuildingDesBean>	aProjDes;

	private EvaluateBean				evaluate;

	private HouseTypeBean				houseType;

	/**
	 * 相册总图数
	 */
	private int							iAlbumTotalNum;

	/**
	 * Count held as an int, so it reads 0 when never set; the album count above behaves the same
	 * way.
	 */
	private int							iOpenInfoTotalNum;

	/**
	 * 楼盘活动
	 */
	private String						sActivities;

	/**
	 * 地址
	 */
	private String						sAddress;
	private String						sBuildName;

	/**
	 * 楼盘封面图
	 */
	private String						sCoverUrl;

	/**
	 * Kept as a string with no parsing here, so any time format passes through unchanged.
	 */
	private String						sEarliestOpenTime;
	/**
	 * 电访记录描述
	 */
	private String						sTelRecordsDes;

	/**
	 * 总用户意向量
	 */
	private String						sTotalIdealVip;

	/**
	 * 区域
	 */
	private String						sRegion;

	/**
	 * Returns the stored list itself, not a copy, so edits made through it change this bean.
	 */
	public ArrayList<BuildingDesBean> getaProjDes()
	{
		return aProjDes;
	}

	public void setaProjDes(ArrayList<BuildingDesBean> aProjDes)
	{
		this.aProjDes = aProjDes;
	}

	public EvaluateBean getEvaluate()
	{
		return evaluate;
	}

	public void setEvaluate(EvaluateBean evaluate)
	{
		this.evaluate = evaluate;
	}

	public HouseTypeBean getHouseType()
	{
		return houseType;
	}

	public void setHouseType(HouseTypeBean houseType)
	{
		this.houseType = houseType;
	}

	public int getiAlbumTotalNum()
	{
		return iAlbumTotalNum;
	}

	public void setiAlbumTotalNum(int iAlbumTotalNum)
	{
		this.iAlbumTotalNum = iAlbumTotalNum;
	}

	public String getsActivities()
	{
		return sActivities;
	}

	public void setsActivities(String sActivities)
	{
		this.sActivities = sActivities;
	}

	public String getsBuildName()
	{
		return sBuildName;
	}

	public void setsBuildName(String sBuildName)
	{
		this.sBuildName = sBuildName;
	}

	public String getsCoverUrl()
	{
		return sCoverUrl;
	}

	public void setsCoverUrl(String sCoverUrl)
	{
		this.sCoverUrl = sCoverUrl;
	}

	public String getsTelRecordsDes()
	{
		return sTelRecordsDes;
	}

	public void setsTelRecordsDes(String sTelRecordsDes)
	{
		this.sTelRecordsDes = sTelRecordsDes;
	}

	/**
	 * Returns the value as a String; callers wanting a number must parse it and handle null or
	 * non-numeric text.
	 */
	public String getsTotalIdealVip()
	{
		return sTotalIdealVip;
	}

	public void setsTotalIdealVip(String sTotalIdealVip)
	{
		this.sTotalIdealVip = sTotalIdealVip;
	}

	public String getsRegion()
	{
		return sRegion;
	}

	public void setsRegion(String sRegion)
	{
		this.sRegion = sRegion;
	}

	public String getsAddress()
	{
		return sAddress;
	}

	public void setsAddress(String sAddress)
	{
		this.sAddress = sAddress;
	}

	public int getiOpenInfoTotalNum()
	{
		return iOpenInfoTotalNum;
	}

	public void setiOpenInfoTotalNum(int iOpenInfoTotalNum)
	{
		this.iOpenInfoTotalNum = iOpenInfoTotalNum;
	}

	public String getsEarliestOpenTime()
	{
		return sEarliestOpenTime;
	}

	public void setsEarliestOpenTime(String sEarliestOpenTime)
	{
		this.sEarliestOpenTime = sEarliestOpenTime;
	}

}
