/*
 * Adds nothing to ViewPagerForHouseInfo; it is a separate type with the same two constructors.
 */
package com.braretix.housingprice.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 评测/对比详情的网页 ViewPager，与 ViewPagerForHouseInfo 相同
 */
public class ViewPagerForWebView extends ViewPagerForHouseInfo {

	public ViewPagerForWebView(Context context) {
		super(context);
	}

	public ViewPagerForWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
