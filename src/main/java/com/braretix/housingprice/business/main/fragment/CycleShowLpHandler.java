/*
 * Cycles strings through an AutoTextView on the main thread. start resets the index and posts the
 * first message at once. Each handled message shows the current text, advances the index with
 * wrap-around and reposts itself after iInterval milliseconds. This continues until stop removes
 * the pending message or the view is collected.
 */
package com.braretix.housingprice.business.main.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melbetor.library.widget.AutoTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 首页头部楼盘名轮播：每隔 interval 毫秒在 AutoTextView 上切换下一个名字
 */
public class CycleShowLpHandler extends Handler {

	private static final int MSG_NEXT = 1;

	// 弱引用，页面销毁后轮播随之结束
	private final WeakReference<AutoTextView> mTextView;
	private final int iInterval;
	private ArrayList<String> mTexts;
	private int iIndex;

	public CycleShowLpHandler(AutoTextView textView, int interval) {
		super(Looper.getMainLooper());
		mTextView = new WeakReference<AutoTextView>(textView);
		iInterval = interval;
	}

	/**
	 * 从第一条开始轮播；只有一条时直接显示不轮播
	 */
	public void start(ArrayList<String> texts) {
		// Clearing first means repeated start calls never leave two message chains running.
		stop();
		mTexts = texts;
		iIndex = 0;
		if (texts == null || texts.isEmpty()) {
			return;
		}
		AutoTextView textView = mTextView.get();
		if (texts.size() == 1) {
			if (textView != null) {
				textView.setText(texts.get(0));
			}
			return;
		}
		sendEmptyMessage(MSG_NEXT);
	}

	public void stop() {
		removeMessages(MSG_NEXT);
	}

	@Override
	public void handleMessage(Message msg) {
		AutoTextView textView = mTextView.get();
		if (msg.what != MSG_NEXT || textView == null || mTexts == null || mTexts.isEmpty()) {
			return;
		}
		// The modulo keeps the read in range even if the shared list shrinks between messages.
		// With three texts, the order shown is 0, 1, 2, 0.
		textView.next(mTexts.get(iIndex % mTexts.size()));
		iIndex = (iIndex + 1) % mTexts.size();
		sendEmptyMessageDelayed(MSG_NEXT, iInterval);
	}
}
