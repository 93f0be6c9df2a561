/*
 * Animates text changes on this view itself. next() slides the current text up while fading it
 * out, swaps the text in the out animation's end callback, and then slides the new text in from
 * below. A sequence counter makes sure only the latest next() call applies its text.
 */
package com.melbetor.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * 滚动切换文字的 TextView：旧文字向上滑出，新文字从下方滑入
 */
public class AutoTextView extends TextView {

	/**
	 * Length in milliseconds of each half, so a full swap takes about 600 ms.
	 */
	private static final int DURATION = 300;
	// 每次切换加一，被新切换打断的旧动画结束时不再改文字
	private int iSeq;

	public AutoTextView(Context context) {
		super(context);
	}

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 带动画切换到下一条文字；当前为空时直接滑入
	 */
	public void next(final CharSequence text) {
		// Each call captures its own number. A later next() raises iSeq, so this call's end
		// callback sees a mismatch and returns without setting text.
		final int seq = ++iSeq;
		// With no text showing, the new text is set at once and only the enter animation runs.
		if (getText().length() == 0) {
			setText(text);
			startAnimation(createAnimation(1f, 0f, 0f, 1f));
			return;
		}
		Animation out = createAnimation(0f, -1f, 1f, 0f);
		out.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// A newer next() has taken over, and its own callback sets its text.
				if (seq != iSeq) {
					return;
				}
				setText(text);
				startAnimation(createAnimation(1f, 0f, 0f, 1f));
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		startAnimation(out);
	}

	/**
	 * 纵向位移(以自身高度为单位)加透明度变化
	 */
	private Animation createAnimation(float fromY, float toY, float fromAlpha, float toAlpha) {
		// Passing true makes the child animations share the set's interpolator.
		AnimationSet set = new AnimationSet(true);
		// RELATIVE_TO_SELF measures Y in multiples of the view's height. 1 to 0 enters from one
		// height below, 0 to -1 leaves to one height above, and X stays at 0.
		set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY));
		set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
		set.setDuration(DURATION);
		// Keeps the end state after finishing. Without it, the faded-out text would flash back
		// into view before setText runs.
		set.setFillAfter(true);
		return set;
	}
}
