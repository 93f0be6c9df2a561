// 替身：讯飞语音 SDK 的 SpeechError，非讯飞原库
package com.iflytek.cloud;

/**
 * 识别错误：错误码 + 描述
 */
public class SpeechError extends Exception {

	/** 没有听到说话 */
	public static final int ERROR_NO_SPEECH = 10118;

	private int iErrorCode;
	private String sDescription;

	public SpeechError(int errorCode, String description) {
		super(description);
		iErrorCode = errorCode;
		sDescription = description;
	}

	public int getErrorCode() { return iErrorCode; }

	/**
	 * withCode 为 true 时带上错误码，如 "您好像没有说话哦.(错误码:10118)"
	 */
	public String getPlainDescription(boolean withCode) { return withCode ? sDescription + ".(错误码:" + iErrorCode + ")" : sDescription; }
}
