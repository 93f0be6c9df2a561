/*
 * Wraps an AnalystCommentsBean list payload in a BaseApiEntity response. The message constructor
 * passes its text to the superclass, and data stays null until setData is called.
 */
package com.braretix.library.api.entity.Analyst;

import com.braretix.library.api.entity.BaseApiEntity;

/**
 * 分析师点评JavaBean
 * 
 */
public class AnalystCommentsEntity extends BaseApiEntity {
	private AnalystCommentsBean data;

	public AnalystCommentsEntity() {

	}

	public AnalystCommentsEntity(String errorMsg) {
		super(errorMsg);
	}

	public AnalystCommentsBean getData() {
		return data;
	}

	public void setData(AnalystCommentsBean data) {
		this.data = data;
	}
}
