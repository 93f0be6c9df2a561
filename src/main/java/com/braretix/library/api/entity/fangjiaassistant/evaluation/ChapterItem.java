/*
 * One chapter entry with a numeric code, a name and a page URL, held in the chapter list of
 * EvaluationBean.
 */
package com.braretix.library.api.entity.fangjiaassistant.evaluation;

public class ChapterItem {
	/**
	 * An int despite the s prefix, and it reads as 0 when never set.
	 */
	private int sChapterCode;
	private String sChapterName;
	/**
	 * Stored as given; nothing here checks its form.
	 */
	private String sPageUrl;
	public int getsChapterCode() {
		return sChapterCode;
	}
	public void setsChapterCode(int sChapterCode) {
		this.sChapterCode = sChapterCode;
	}
	public String getsChapterName() {
		return sChapterName;
	}
	public void setsChapterName(String sChapterName) {
		this.sChapterName = sChapterName;
	}
	public String getsPageUrl() {
		return sPageUrl;
	}
	public void setsPageUrl(String sPageUrl) {
		this.sPageUrl = sPageUrl;
	}
}
