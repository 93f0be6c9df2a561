/*
 * Carries only a process ID behind a getter/setter pair; it reads 0 until set.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

public class ProjectExcuteBean {
	private int iProcessID;

	public int getiProcessID() {
		return iProcessID;
	}

	public void setiProcessID(int iProcessID) {
		this.iProcessID = iProcessID;
	}
}
