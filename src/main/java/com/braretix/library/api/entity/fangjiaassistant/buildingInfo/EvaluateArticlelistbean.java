/*
 * Describes one evaluation article entry: text, time, image and jump URLs, news ID, marks, author,
 * evaluation text and a publish status int. EvaluateArticlesEntity receives a page of these
 * through ListBaseBean.
 */
package com.braretix.library.api.entity.fangjiaassistant.buildingInfo;

public class EvaluateArticlelistbean
{
	private String	sText;

	private String	sTime;

	private String	sImgUrl;

	private String	sJumpToUrl;

	private int		iNewsID;

	private String	sMarks;

	private String	sAuthor;

	private String	sEvalute;

	/**
	 * Int field, so an unset status reads as 0, the same as an unset news ID.
	 */
	private int		iPublishStatus;

	public void setsTime(String sTime)
	{
		this.sTime = sTime;
	}

	public void setSText(String sText)
	{
		this.sText = sText;
	}

	public void setSImgUrl(String sImgUrl)
	{
		this.sImgUrl = sImgUrl;
	}

	public void setSJumpToUrl(String sJumpToUrl)
	{
		this.sJumpToUrl = sJumpToUrl;
	}

	public void setiNewsID(int iNewsID)
	{
		this.iNewsID = iNewsID;
	}

	/**
	 * Getters return fields as stored; string fields are null until their setter runs.
	 */
	public String getsTime()
	{
		return sTime;
	}

	public String getsText()
	{
		return sText;
	}

	public String getsImgUrl()
	{
		return sImgUrl;
	}

	public String getsJumpToUrl()
	{
		return sJumpToUrl;
	}

	public int getiNewsID()
	{
		return iNewsID;
	}

	public String getsMarks()
	{
		return sMarks;
	}

	public void setsMarks(String sMarks)
	{
		this.sMarks = sMarks;
	}

	public String getsAuthor()
	{
		return sAuthor;
	}

	public void setsAuthor(String sAuthor)
	{
		this.sAuthor = sAuthor;
	}

	public String getsEvalute()
	{
		return sEvalute;
	}

	public void setsEvalute(String sEvalute)
	{
		this.sEvalute = sEvalute;
	}

	public int getiPublishStatus()
	{
		return iPublishStatus;
	}

	public void setiPublishStatus(int iPublishStatus)
	{
		this.iPublishStatus = iPublishStatus;
	}

}
