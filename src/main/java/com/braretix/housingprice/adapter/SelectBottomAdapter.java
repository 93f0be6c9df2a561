/*
 * Reuses NewHouseListAdapter unchanged with no row highlighted, since both constructors pass no
 * selected index.
 */
package com.braretix.housingprice.adapter;

import android.content.Context;

import java.util.List;

/**
 * 查房价页底部弹框的文字列表
 */
public class SelectBottomAdapter extends NewHouseListAdapter {

	public SelectBottomAdapter(Context context, List<String> items) {
		super(context, items);
	}

	public SelectBottomAdapter(Context context, String[] items) {
		super(context, items);
	}
}
