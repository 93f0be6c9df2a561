// 替身：高德定位 SDK（旧版）的 AMapLocException，非高德原库
package com.amap.api.location.core;

/**
 * 定位结果的错误信息，错误码 0 为成功
 */
public class AMapLocException extends Exception {

	public static final int ERROR_CODE_SUCCESS = 0;
	public static final int ERROR_CODE_FAILURE_LOCATION = 33;

	private int iErrorCode;

	public AMapLocException(int errorCode, String message) {
		super(message);
		iErrorCode = errorCode;
	}

	public int getErrorCode() { return iErrorCode; }
}
