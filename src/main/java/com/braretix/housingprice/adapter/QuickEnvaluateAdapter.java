/*
 * Both constructors pass the Context and the items, List or array, unchanged to
 * NewHouseListAdapter, adding no behavior.
 */
package com.braretix.housingprice.adapter;

import android.content.Context;

import java.util.List;

/**
 * 快速评估、纠错等弹框的文字列表
 */
public class QuickEnvaluateAdapter extends NewHouseListAdapter {

	public QuickEnvaluateAdapter(Context context, List<String> items) {
		super(context, items);
	}

	public QuickEnvaluateAdapter(Context context, String[] items) {
		super(context, items);
	}
}
