/*
 * A marker label built in code from a block number only: white 12sp text centred on a green
 * rounded rectangle with a 1dp white outline.
 */
package com.braretix.housingprice.wight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.braretix.housingprice.utils.Tools;

/**
 * 地图上的楼栋标记：圆角底色上显示楼栋号
 */
public class BlockMarkerView extends TextView {

	public BlockMarkerView(Context context, String blockNum) {
		super(context);
		setText(blockNum);
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		setGravity(Gravity.CENTER);
		// The 6dp side padding and 3dp vertical padding keep the text off the outline; every size
		// goes through Tools.dip2px.
		int h = Tools.dip2px(context, 6);
		int v = Tools.dip2px(context, 3);
		setPadding(h, v, h, v);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(0xff89b949);
		bg.setCornerRadius(Tools.dip2px(context, 4));
		bg.setStroke(Tools.dip2px(context, 1), Color.WHITE);
		setBackgroundDrawable(bg);
	}
}
