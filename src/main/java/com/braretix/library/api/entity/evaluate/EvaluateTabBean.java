/*
 * Holds an evaluation id and its list of Chapter items; the getter hands back the stored list
 * itself, which is null until setChapter runs.
 */
package com.braretix.library.api.entity.evaluate;

import java.util.ArrayList;

/**
 * 评测详情的章节标签数据
 */
public class EvaluateTabBean {

	private int iEvaluationID;
	private ArrayList<Chapter> chapter;

	public int getiEvaluationID() {
		return iEvaluationID;
	}

	public void setiEvaluationID(int iEvaluationID) {
		this.iEvaluationID = iEvaluationID;
	}

	public ArrayList<Chapter> getChapter() {
		return chapter;
	}

	public void setChapter(ArrayList<Chapter> chapter) {
		this.chapter = chapter;
	}
}
