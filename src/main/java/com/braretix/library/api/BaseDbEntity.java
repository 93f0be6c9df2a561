/*
 * A base class carrying an int id, which is 0 until setId is called.
 */
package com.braretix.library.api;

/**
 * 数据库实体父类，id为自增主键
 */
public class BaseDbEntity {

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
