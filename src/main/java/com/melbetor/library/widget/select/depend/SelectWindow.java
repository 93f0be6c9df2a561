/*
 * Pop-up shown under a SelectBar that stacks a pointer arrow above a swappable content area on a
 * translucent full-width backdrop. A caller sets the content and the arrow position with
 * setContentView(view, offset). show then sizes the window to the space below the bar and anchors
 * it there. Tapping the backdrop dismisses the window and tells the bar, which is held as the
 * background-click listener.
 */
package com.melbetor.library.widget.select.depend;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melbetor.library.R;
import com.melbetor.library.widget.select.SelectBar;
import com.melbetor.library.widget.select.depend.listener.OnPopupBackgroundClickListener;

/**
 * SelectBar 的下拉弹窗：从选项栏下方铺到屏幕底部，上方小箭头指向当前选项卡，其余部分为半透明蒙层
 */
public class SelectWindow extends PopupWindow {

	private static final int COLOR_MASK = Color.parseColor("#80000000");

	private OnPopupBackgroundClickListener mBackgroundClickListener;
	private LinearLayout mRootLayout;
	private ImageView mArrowIV;
	private FrameLayout mContentLayout;

	public SelectWindow(Context context, SelectBar selectBar) {
		super(context);
		// The bar itself is the background-click listener, so it learns when the backdrop closes
		// the window.
		mBackgroundClickListener = selectBar;
		mRootLayout = new LinearLayout(context);
		mRootLayout.setOrientation(LinearLayout.VERTICAL);
		mRootLayout.setBackgroundColor(COLOR_MASK);
		// 点击蒙层关闭弹窗并通知选项栏
		mRootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hide();
				if (mBackgroundClickListener != null) {
					mBackgroundClickListener.onPopupBackgroundClick();
				}
			}
		});
		mArrowIV = new ImageView(context);
		mArrowIV.setImageResource(R.drawable.lib_widget_select__icon_arrow_choose);
		mRootLayout.addView(mArrowIV, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mContentLayout = new FrameLayout(context);
		// 内容区吃掉点击，不当作点蒙层
		mContentLayout.setClickable(true);
		mRootLayout.addView(mContentLayout, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(mRootLayout);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * The arrow's horizontal position is this padding plus the left margin set in setContentView.
	 */
	public int getPaddingLeft() {
		return mRootLayout.getPaddingLeft();
	}

	/**
	 * 换内容，arrowOffset 为箭头相对弹窗左边的偏移
	 */
	public void setContentView(View view, int arrowOffset) {
		mContentLayout.removeAllViews();
		// Detaches the view from any current parent first, since a view can have only one parent.
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		mContentLayout.addView(view, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mArrowIV.getLayoutParams();
		// Negative offsets are clamped to 0, which pins the arrow at the left edge.
		lp.leftMargin = Math.max(0, arrowOffset);
		mArrowIV.setLayoutParams(lp);
	}

	/**
	 * 在选项栏下方显示，高度到可见区域底部
	 */
	public void show(SelectBar selectBar) {
		Rect frame = new Rect();
		selectBar.getWindowVisibleDisplayFrame(frame);
		int[] location = new int[2];
		selectBar.getLocationOnScreen(location);
		// Space from the bar's bottom edge to the bottom of the visible frame: a frame bottom of
		// 1920, bar top 200 and bar height 100 give 1620. Zero or less falls back to WRAP_CONTENT.
		int height = frame.bottom - location[1] - selectBar.getHeight();
		setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
		showAsDropDown(selectBar);
	}

	public void hide() {
		dismiss();
	}
}
