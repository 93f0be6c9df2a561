/*
 * Converts dp to pixels and reads the screen size and a view's measured size.
 */
package com.melbetor.library.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 界面尺寸工具
 */
public class UIUtil {

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5+0.5=5.0, so 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/** 屏幕宽度(px) */
	public static int getWindowWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** 屏幕高度(px) */
	public static int getWindowHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 未布局前测量控件，之后可用getMeasuredWidth/Height
	 */
	public static void measureView(TextView view) {
		// UNSPECIFIED with size 0 lets the view take its full content size.
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
	}
}
