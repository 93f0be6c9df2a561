/*
 * Plain bean for one analyst review entry: reviewer name, title, review text and avatar image URL,
 * all strings with getters and setters. Nothing is checked, so any field may be null until it is
 * set.
 */
package com.braretix.library.api.entity.newhouse.detail;

/**
 * 分析师点评列表项
 */
public class AnalystlistItem {
	private String sName;
	private String sTitle;
	private String sText;
	private String sAvatarImgUrl;

	public String getsName() {
		return sName;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}

	public String getsTitle() {
		return sTitle;
	}

	public void setsTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	public String getsText() {
		return sText;
	}

	public void setsText(String sText) {
		this.sText = sText;
	}

	public String getsAvatarImgUrl() {
		return sAvatarImgUrl;
	}

	public void setsAvatarImgUrl(String sAvatarImgUrl) {
		this.sAvatarImgUrl = sAvatarImgUrl;
	}
}
