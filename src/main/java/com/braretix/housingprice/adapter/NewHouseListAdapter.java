/*
 * Adapts a list of strings to centered TextViews built in code, colouring the row at the selected
 * index differently from the rest. Array inputs are wrapped by Arrays.asList, and every
 * constructor ends in the four-argument one; the shorter ones pass -1, so no row is highlighted.
 */
package com.braretix.housingprice.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braretix.housingprice.utils.Tools;

import java.util.Arrays;
import java.util.List;

/**
 * 文字列表适配器（筛选弹框、搜索结果等），可标出当前选中的一项。
 * QuickEnvaluateAdapter、SelectBottomAdapter 与本类相同。
 */
public class NewHouseListAdapter extends BaseAdapter {

	private static final int COLOR_NORMAL = 0xff333333;
	private static final int COLOR_SELECTED = 0xffff6600;

	private Context context;
	private List<String> items;
	private int selected;	//选中项，-1 表示不标出

	public NewHouseListAdapter(Context context, List<String> items) {
		this(context, items, -1);
	}

	public NewHouseListAdapter(Context context, String[] items) {
		this(context, Arrays.asList(items), -1);
	}

	public NewHouseListAdapter(Context context, String[] items, int selected) {
		this(context, Arrays.asList(items), selected);
	}

	/**
	 * selected is a position in items; any value outside 0..size-1, such as the default -1, leaves
	 * every row in COLOR_NORMAL.
	 */
	public NewHouseListAdapter(Context context, List<String> items, int selected) {
		this.context = context;
		this.items = items;
		this.selected = selected;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows can be cast to TextView because this adapter only ever creates TextViews.
		// A new one gets 12dp padding on every side and 15sp text.
		TextView tv = (TextView) convertView;
		if (tv == null) {
			tv = new TextView(context);
			int pad = Tools.dip2px(context, 12);
			tv.setPadding(pad, pad, pad, pad);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		tv.setText(items.get(position));
		// The colour is set on every bind, not only on creation, so a recycled row that was
		// highlighted goes back to normal. For example, with selected 2 only position 2 gets
		// COLOR_SELECTED.
		tv.setTextColor(position == selected ? COLOR_SELECTED : COLOR_NORMAL);
		return tv;
	}
}
