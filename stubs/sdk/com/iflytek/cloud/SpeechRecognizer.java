// 替身：讯飞语音 SDK 的 SpeechRecognizer，非讯飞原库；本机没有录音识别，识别出的文字由运行方给出
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * 听写识别器。下一次“听到”的话由 setNextText 给出（用一次即清掉），
 * 没给时取系统属性 stubs.speech.text；都没有就是没听到说话。
 */
public class SpeechRecognizer {

	private static String sNextText;

	private Map<String, String> mParams = new HashMap<>();

	private SpeechRecognizer() {
	}

	/**
	 * 创建识别器，初始化结果异步回调给 listener（0 为成功）
	 */
	public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(() -> listener.onInit(0));
		}
		return new SpeechRecognizer();
	}

	public boolean setParameter(String key, String value) {
		// Values are stored but nothing in this stub reads them, whereas the iFlytek recognizer
		// applies them to recognition.
		mParams.put(key, value);
		return true;
	}

	/**
	 * 运行方给出下一次识别的文字
	 */
	public static synchronized void setNextText(String text) { sNextText = text; }

	/**
	 * 取走这次听到的话，没有则为 null（供 RecognizerDialog 用）
	 */
	public static synchronized String takeHeardText() {
		String text = sNextText != null ? sNextText : System.getProperty("stubs.speech.text");
		sNextText = null;
		return text == null || text.isEmpty() ? null : text;
	}
}
