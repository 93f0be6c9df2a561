/*
 * Holds a single int join flag, which is 0 until setiSuccess is called.
 */
package com.braretix.library.api.entity.ideahome;

public class ideaHomeData {

	// 是否成功加入
	private int iSuccess;

	public int getiSuccess() {
		return iSuccess;
	}

	public void setiSuccess(int iSuccess) {
		this.iSuccess = iSuccess;
	}
	
}
