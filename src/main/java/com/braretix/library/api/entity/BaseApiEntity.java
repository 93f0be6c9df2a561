/*
 * A base response holding a status code and a message; isOk is true only for CODE_OK.
 */
package com.braretix.library.api.entity;

/**
 * Api返回实体父类：{"code":0,"msg":"ok","data":...}，code为0表示成功
 */
public class BaseApiEntity {

	/** 本地错误码（网络错误、解析失败等） */
	public static final int CODE_LOCAL_ERROR = -1;
	public static final int CODE_OK = 0;

	private int code;
	private String msg;

	/**
	 * Leaves code at 0, so an entity that was never filled counts as ok.
	 */
	public BaseApiEntity() {
	}

	/**
	 * 错误实体
	 */
	public BaseApiEntity(String errorMsg) {
		// Uses CODE_LOCAL_ERROR, so isOk returns false.
		this.code = CODE_LOCAL_ERROR;
		this.msg = errorMsg;
	}

	public boolean isOk() {
		return code == CODE_OK;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
