// 替身：讯飞语音 SDK 的 RecognizerDialogListener，非讯飞原库
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

/**
 * 听写对话框的结果回调
 */
public interface RecognizerDialogListener {

	void onResult(RecognizerResult result, boolean isLast);

	void onError(SpeechError error);
}
