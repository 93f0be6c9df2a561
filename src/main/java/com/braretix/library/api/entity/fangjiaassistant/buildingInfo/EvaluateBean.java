/*
 * Summary of a building's evaluation: progress description, report mark, article count, price
 * state text and an evaluation ID. BuildingDetailBean holds one as its evaluate field.
 */
package com.braretix.library.api.entity.fangjiaassistant.buildingInfo;

public class EvaluateBean
{
	private String	sCompleteProgressDes;

	private String	sMarkOfReport;

	private String	sNumOfEvaluateArticle;

	private String	sPriceOfEvaluateState;

	/**
	 * 点评报告编号
	 */
	private int		iEvaluationID;

	public String getsCompleteProgressDes()
	{
		return sCompleteProgressDes;
	}

	public void setsCompleteProgressDes(String sCompleteProgressDes)
	{
		this.sCompleteProgressDes = sCompleteProgressDes;
	}

	public String getsMarkOfReport()
	{
		return sMarkOfReport;
	}

	public void setsMarkOfReport(String sMarkOfReport)
	{
		this.sMarkOfReport = sMarkOfReport;
	}

	/**
	 * The article count is kept as a String, so it may be null or non-numeric and must be parsed
	 * by callers needing a number.
	 */
	public String getsNumOfEvaluateArticle()
	{
		return sNumOfEvaluateArticle;
	}

	public void setsNumOfEvaluateArticle(String sNumOfEvaluateArticle)
	{
		this.sNumOfEvaluateArticle = sNumOfEvaluateArticle;
	}

	public String getsPriceOfEvaluateState()
	{
		return sPriceOfEvaluateState;
	}

	public void setsPriceOfEvaluateState(String sPriceOfEvaluateState)
	{
		this.sPriceOfEvaluateState = sPriceOfEvaluateState;
	}

	/**
	 * Returns 0 when no ID was set, since the field is a primitive int.
	 */
	public int getiEvaluationID()
	{
		return iEvaluationID;
	}

	public void setiEvaluationID(int iEvaluationID)
	{
		this.iEvaluationID = iEvaluationID;
	}

}
