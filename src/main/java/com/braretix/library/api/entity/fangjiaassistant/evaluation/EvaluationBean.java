/*
 * Pairs an evaluation id with its ordered list of ChapterItem entries and serves as the data of
 * EvaluationTabEntity.
 */
package com.braretix.library.api.entity.fangjiaassistant.evaluation;

import java.util.ArrayList;

/**
 * Description : 页面描述：测评项目，id和章节列表
 */
public class EvaluationBean {
	
	private int iEvaluationID;
	private ArrayList<ChapterItem> chapter;
	
	public int getiEvaluationID() {
		return iEvaluationID;
	}
	public void setiEvaluationID(int iEvaluationID) {
		this.iEvaluationID = iEvaluationID;
	}
	/**
	 * Returns the stored list itself, so changes the caller makes show up in this bean; it is null
	 * until setChapter.
	 */
	public ArrayList<ChapterItem> getChapter() {
		return chapter;
	}
	public void setChapter(ArrayList<ChapterItem> chapter) {
		this.chapter = chapter;
	}
}
