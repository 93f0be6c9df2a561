/*
 * A circle avatar whose constructor replaces the parent's 2dp white ring with a 1dp grey one,
 * because setBorder runs after the parent constructor.
 */
package com.braretix.housingprice.wight;

import android.content.Context;
import android.util.AttributeSet;

import com.braretix.housingprice.utils.Tools;

/**
 * 分析师列表的圆形头像，浅灰细描边
 */
public class AnalystCycleView extends MainCircleView {

	public AnalystCycleView(Context context) {
		this(context, null);
	}

	public AnalystCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBorder(0xffdddddd, Tools.dip2px(context, 1));
	}
}
