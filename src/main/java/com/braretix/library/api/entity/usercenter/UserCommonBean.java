/*
 * Holds one integer result flag and defines LogoutStatus, whose value() gives 1 for SUCCESS and 0
 * for FAIL.
 */
package com.braretix.library.api.entity.usercenter;

public class UserCommonBean {
	/**
	 * Reads as 0 when never set, which equals FAIL.value().
	 */
	private int iSuccess;

	public int getiSuccess() {
		return iSuccess;
	}

	public void setiSuccess(int iSuccess) {
		this.iSuccess = iSuccess;
	}

    public static enum LogoutStatus{
        SUCCESS(1),
        FAIL(0);

        private int value=0;

        LogoutStatus(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

}
