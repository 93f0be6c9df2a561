/*
 * Describes one house layout entry with a type name and code, layout image URL, area, name and
 * jump URL, all held as strings. HouseTypeBean keeps a list of these.
 */
package com.braretix.library.api.entity.fangjiaassistant.buildingInfo;

public class HouseTypeItem
{
	private String	sTypeName;

	private String	sTypeCode;

	/**
	 * 户型图url
	 */
	private String	sImgUrl;

	/**
	 * 建筑面积
	 */
	private String	sArea;

	/**
	 * 户型名称
	 */
	private String	sName;

	/**
	 * 跳转地址
	 */
	private String	sJumpUrl;

	public void setsTypeName(String sTypeName)
	{
		this.sTypeName = sTypeName;
	}

	public void setsTypeCode(String sTypeCode)
	{
		this.sTypeCode = sTypeCode;
	}

	public void setsImgUrl(String sImgUrl)
	{
		this.sImgUrl = sImgUrl;
	}

	public void setsArea(String sArea)
	{
		this.sArea = sArea;
	}

	public void setsName(String sName)
	{
		this.sName = sName;
	}

	public String getsTypeName()
	{
		return sTypeName;
	}

	public String getsTypeCode()
	{
		return sTypeCode;
	}

	public String getsImgUrl()
	{
		return sImgUrl;
	}

	/**
	 * Area is returned as the stored text with no unit or number parsing, so it may be null or any
	 * string.
	 */
	public String getsArea()
	{
		return sArea;
	}

	public String getsName()
	{
		return sName;
	}

	public String getsJumpUrl()
	{
		return sJumpUrl;
	}

	public void setsJumpUrl(String sJumpUrl)
	{
		this.sJumpUrl = sJumpUrl;
	}

}
