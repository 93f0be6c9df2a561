// 替身：讯飞语音 SDK 的 RecognizerDialog（听写对话框），非讯飞原库
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 听写对话框：显示“请开始说话”，LISTEN_MS 后把 SpeechRecognizer 给出的话按讯飞听写 json 交给监听并关掉；
 * 没有话时回调 onError（10118）。对话框被取消则不回调。
 */
public class RecognizerDialog extends Dialog {

	private static final long LISTEN_MS = 500;

	private RecognizerDialogListener mListener;

	public RecognizerDialog(Context context, InitListener listener) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;
		TextView tip = new TextView(context);
		tip.setText("请开始说话…");
		tip.setTextColor(Color.DKGRAY);
		tip.setGravity(Gravity.CENTER);
		tip.setPadding((int) (32 * density), (int) (24 * density), (int) (32 * density), (int) (24 * density));
		setContentView(tip);
		if (listener != null) {
			listener.onInit(0);
		}
	}

	public void setListener(RecognizerDialogListener listener) { mListener = listener; }

	@Override
	public void show() {
		super.show();
		// This always yields a single onResult with isLast true. The iFlytek dialog records from
		// the microphone and may send several results with isLast false before the final one.
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (!isShowing()) {
				return;
			}
			String text = SpeechRecognizer.takeHeardText();
			dismiss();
			if (mListener != null && text != null) {
				mListener.onResult(new RecognizerResult(iatJson(text)), true);
			} else if (mListener != null) {
				mListener.onError(new SpeechError(SpeechError.ERROR_NO_SPEECH, "您好像没有说话哦"));
			}
		}, LISTEN_MS);
	}

	/**
	 * 讯飞听写结果格式：{"sn":1,"ls":true,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"sc":0,"w":"..."}]}]}
	 */
	private static String iatJson(String text) {
		try {
			JSONObject word = new JSONObject().put("sc", 0).put("w", text);
			JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
			return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
					.put("ws", new JSONArray().put(ws)).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
