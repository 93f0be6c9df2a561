/*
 * Builds a compare button entirely in code: a centred vertical column with an icon-font glyph over
 * a fixed label, and a red pill badge pinned top-right in the same FrameLayout. The badge is added
 * after the column, so it draws on top. setHouseCompareNum is the only way to change the count,
 * and the constructor sets it to 0, so the badge stays hidden until a positive number arrives.
 */
package com.braretix.housingprice.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braretix.housingprice.util.iconfont.FangjiadpIcon;
import com.melbetor.library.util.iconfont.IconfontUtil;

/**
 * 楼盘对比入口：对比图标加文字，右上角显示已加入对比的楼盘数，点击由使用方处理
 */
public class HouseCompareEntranceView extends FrameLayout {

	private static final int COLOR_TEXT = Color.parseColor("#858585");
	private static final int COLOR_BADGE = Color.parseColor("#FF3B30");

	private TextView mTvNum;

	public HouseCompareEntranceView(Context context) {
		super(context);
		initView(context);
	}

	public HouseCompareEntranceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		TextView tvIcon = new TextView(context);
		tvIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		tvIcon.setTextColor(COLOR_TEXT);
		// Skips the icon font in the layout editor preview, where isInEditMode is true.
		if (!isInEditMode()) {
			IconfontUtil.setIcon(context, tvIcon, FangjiadpIcon.JOIN_COMPARE);
		}
		TextView tvLabel = new TextView(context);
		tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		tvLabel.setTextColor(COLOR_TEXT);
		tvLabel.setText("对比");
		content.addView(tvIcon);
		content.addView(tvLabel);
		addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		// 数字角标，红底白字圆形
		int badgeSize = (int) (16 * density);
		mTvNum = new TextView(context);
		mTvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		mTvNum.setTextColor(Color.WHITE);
		mTvNum.setGravity(Gravity.CENTER);
		// Height and minimum width are both 16dp and the corner radius is half of that, so one
		// digit gives a circle and longer numbers stretch into a pill; at density 2, badgeSize is
		// 32 px and the radius is 16.
		mTvNum.setMinWidth(badgeSize);
		mTvNum.setPadding((int) (3 * density), 0, (int) (3 * density), 0);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(COLOR_BADGE);
		bg.setCornerRadius(badgeSize / 2f);
		mTvNum.setBackgroundDrawable(bg);
		addView(mTvNum, new LayoutParams(LayoutParams.WRAP_CONTENT, badgeSize, Gravity.TOP | Gravity.RIGHT));
		setHouseCompareNum(0);
	}

	/**
	 * 设置对比楼盘数，0 时隐藏角标
	 */
	public void setHouseCompareNum(int num) {
		mTvNum.setText(String.valueOf(num));
		// Zero or a negative number hides the badge, though the text is still updated.
		mTvNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
	}
}
