/*
 * Local record that one analyst has been liked, stored in table love_bean with an int primary key.
 */
package com.braretix.housingprice.bean;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 本地点赞记录（默认数据库），每个点过赞的分析师一行
 */
@Table(name = "love_bean")
public class LoveBean {
	/**
	 * Row key of the local table.
	 */
	@Id
	private int id;
	/**
	 * A liked analyst is found by matching this value.
	 */
	private String analystId;	//分析师ID

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAnalystId() {
		return analystId;
	}

	public void setAnalystId(String analystId) {
		this.analystId = analystId;
	}
}
