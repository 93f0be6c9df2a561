// 替身：讯飞语音 SDK 的 RecognizerResult，非讯飞原库
package com.iflytek.cloud;

/**
 * 一段听写结果，内容是讯飞听写的 json 文本
 */
public class RecognizerResult {

	private String sResult;

	public RecognizerResult(String result) { sResult = result; }

	public String getResultString() { return sResult; }
}
