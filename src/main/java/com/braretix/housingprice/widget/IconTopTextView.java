/*
 * A vertical, centred pair of TextViews: the top one shows an icon-font glyph and the bottom one a
 * label. Both start at fixed sp sizes; initItem fills them, and the size and colour setters can be
 * called at any time afterwards.
 */
package com.braretix.housingprice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbetor.library.util.iconfont.IconfontUtil;
import com.melbetor.library.util.iconfont.depend.Icon;

/**
 * 上图标下文字的按钮，图标来自图标字体
 */
public class IconTopTextView extends LinearLayout {

	// 默认图标 20sp，文字 12sp
	private static final int DEFAULT_ICON_SIZE = 20;
	private static final int DEFAULT_LABEL_SIZE = 12;

	/**
	 * Kept only so initItem can pass it to IconfontUtil.setIcon.
	 */
	private Context mContext;
	private TextView mTvIcon;
	private TextView mTvLabel;

	public IconTopTextView(Context context) {
		super(context);
		initView(context);
	}

	public IconTopTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		mContext = context;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		mTvIcon = new TextView(context);
		mTvIcon.setGravity(Gravity.CENTER);
		mTvIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_ICON_SIZE);
		mTvLabel = new TextView(context);
		mTvLabel.setGravity(Gravity.CENTER);
		mTvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_LABEL_SIZE);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		addView(mTvIcon, lp);
		// The label gets its own params object instead of sharing lp with the icon.
		addView(mTvLabel, new LayoutParams(lp));
	}

	public void initItem(String label, Icon icon) {
		// A null label becomes empty text; a null icon leaves whatever glyph was shown before.
		mTvLabel.setText(label == null ? "" : label);
		if (icon != null) {
			IconfontUtil.setIcon(mContext, mTvIcon, icon);
		}
	}

	/**
	 * Exposes the label view so callers can style it beyond setItemColor and setLabelSize.
	 */
	public TextView getTvLabel() {
		return mTvLabel;
	}

	public void setItemColor(int color) {
		mTvIcon.setTextColor(color);
		mTvLabel.setTextColor(color);
	}

	/**
	 * 单位 sp
	 */
	public void setIconSize(int size) {
		mTvIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	/**
	 * 单位 sp
	 */
	public void setLabelSize(int size) {
		mTvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}
}
