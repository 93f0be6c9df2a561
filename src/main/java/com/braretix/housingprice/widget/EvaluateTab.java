/*
 * Builds a popup listing chapters as full-width rows separated by thin dividers. The constructor
 * copies the chapters and builds every row at once, and mTabViews holds the rows in chapter order.
 * A row's click calls selectTabByCode to recolour the rows, then the listener, then dismiss.
 */
package com.braretix.housingprice.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braretix.library.api.entity.evaluate.Chapter;
import com.melbetor.library.widget.LayerMaskPopupWindow;

import java.util.ArrayList;

/**
 * 评测详情的章节选择弹窗，点击章节后回调章节编号并关闭
 */
public class EvaluateTab extends LayerMaskPopupWindow {

	private static final int COLOR_NORMAL = Color.parseColor("#333333");
	private static final int COLOR_SELECTED = Color.parseColor("#FF6600");
	private static final int COLOR_DIVIDER = Color.parseColor("#E5E5E5");

	/**
	 * The class's own copy of the caller's list, so later changes to that list do not affect rows
	 * already built. mTabViews is index-aligned with it.
	 */
	private ArrayList<Chapter> mChapters = new ArrayList<Chapter>();
	private ArrayList<TextView> mTabViews = new ArrayList<TextView>();
	private clickTabListener mClickTabListener;

	public EvaluateTab(Context context, ArrayList<Chapter> chapters) {
		super(context);
		if (chapters != null) {
			mChapters.addAll(chapters);
		}
		initView(context);
	}

	private void initView(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// At density 2, rows are 88 px high and the side padding is 32 px.
		int itemHeight = (int) (44 * density);
		int padding = (int) (16 * density);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		for (int i = 0; i < mChapters.size(); i++) {
			final Chapter chapter = mChapters.get(i);
			if (i > 0) {
				View divider = new View(context);
				divider.setBackgroundColor(COLOR_DIVIDER);
				// Dividers are half a dp but at least 1 px: at density 1.5 the 0.75 truncates to
				// 0, so 1 px is used. Dividers are not added to mTabViews, which keeps its indexes
				// matching mChapters.
				root.addView(divider, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));
			}
			TextView tv = new TextView(context);
			tv.setGravity(Gravity.CENTER_VERTICAL);
			tv.setPadding(padding, 0, padding, 0);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tv.setTextColor(COLOR_NORMAL);
			tv.setText(chapter.getsChapterName());
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectTabByCode(chapter.getsChapterCode());
					// The listener is optional; without one, a tap only highlights and closes.
					if (mClickTabListener != null) {
						mClickTabListener.clickTab(chapter.getsChapterCode());
					}
					dismiss();
				}
			});
			root.addView(tv, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
			mTabViews.add(tv);
		}
		setContentView(root);
	}

	/**
	 * 选中章节编号对应的项，编号不存在时全部不选中
	 */
	public void selectTabByCode(int chapterCode) {
		for (int i = 0; i < mChapters.size(); i++) {
			// Every chapter sharing the code is highlighted, so duplicate codes light up more than
			// one row.
			boolean selected = mChapters.get(i).getsChapterCode() == chapterCode;
			mTabViews.get(i).setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
		}
	}

	public void setClickTabListener(clickTabListener listener) {
		mClickTabListener = listener;
	}

	public interface clickTabListener {
		void clickTab(int chapterCode);
	}
}
