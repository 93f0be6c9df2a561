/*
 * Shows one text tab per adapter page in a horizontally scrollable row, with the selected tab
 * coloured and underlined. Binding installs this view as the pager's page-change listener and
 * rebuilds the tabs. A tab click changes the pager page, and the resulting onPageSelected calls
 * setCurrentItem, which recolours the tabs, scrolls the selection toward the centre and redraws
 * the underline. Scroll-related pager callbacks are only passed on to the optional listener.
 */
package com.melbetor.library.widget.pageIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标签页指示器：标题取自 adapter 的 getPageTitle，点击标签翻页，当前标签文字高亮并带下划线，
 * 标签少时平分宽度，多时可横向滚动
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

	private static final int COLOR_NORMAL = Color.parseColor("#666666");
	private static final int COLOR_SELECTED = Color.parseColor("#FF6600");

	/**
	 * Holds the tab views in adapter order, so a tab's child index is its page index.
	 */
	private final LinearLayout mTabLayout;
	private final Paint mLinePaint = new Paint();
	private final int mLineHeight;
	private final int mTabPadding;
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mSelectedTabIndex;

	private final OnClickListener mTabClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			// Child index equals page index because notifyDataSetChanged adds tabs in adapter
			// order.
			int index = mTabLayout.indexOfChild(view);
			mViewPager.setCurrentItem(index);
		}
	};

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		mLineHeight = (int) (2 * density);
		mTabPadding = (int) (12 * density);
		mLinePaint.setColor(COLOR_SELECTED);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		mTabLayout = new LinearLayout(context);
		mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
		// A WRAP_CONTENT row inside a fill-viewport scroll view: when the tabs are narrower than
		// the view the row is stretched to fill it, otherwise it scrolls.
		addView(mTabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// getChildAt returns null for an index with no tab, so an empty adapter draws no
		// underline.
		View tab = mTabLayout.getChildAt(mSelectedTabIndex);
		if (tab != null) {
			// The underline spans the selected tab's left and right edges and fills the bottom
			// mLineHeight pixels of this view.
			canvas.drawRect(tab.getLeft(), getHeight() - mLineHeight, tab.getRight(), getHeight(), mLinePaint);
		}
	}

	@Override
	public void setViewPager(ViewPager view) {
		if (mViewPager == view) {
			return;
		}
		if (mViewPager != null) {
			mViewPager.setOnPageChangeListener(null);
		}
		if (view.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		mViewPager = view;
		// Read before notifyDataSetChanged, which uses it to pick the selected tab after
		// rebuilding.
		mSelectedTabIndex = view.getCurrentItem();
		view.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	/**
	 * 按 adapter 重建标签
	 */
	@Override
	public void notifyDataSetChanged() {
		mTabLayout.removeAllViews();
		PagerAdapter adapter = mViewPager.getAdapter();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			CharSequence title = adapter.getPageTitle(i);
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine(true);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tab.setPadding(mTabPadding, 0, mTabPadding, 0);
			tab.setText(title == null ? "" : title);
			tab.setFocusable(true);
			tab.setOnClickListener(mTabClickListener);
			// Weight 1 on every tab shares out spare width equally when the stretched row is wider
			// than the tabs need.
			mTabLayout.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
		}
		// Clamps a stale selection after the adapter shrinks; with zero pages it becomes 0 and no
		// tab matches.
		if (mSelectedTabIndex > count - 1) {
			mSelectedTabIndex = Math.max(0, count - 1);
		}
		setCurrentItem(mSelectedTabIndex);
		requestLayout();
	}

	@Override
	public void setCurrentItem(int item) {
		if (mViewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		mSelectedTabIndex = item;
		mViewPager.setCurrentItem(item);
		int count = mTabLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			// The cast holds because notifyDataSetChanged adds only TextViews.
			TextView tab = (TextView) mTabLayout.getChildAt(i);
			boolean selected = i == item;
			tab.setSelected(selected);
			tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
			if (selected) {
				animateToTab(tab);
			}
		}
		invalidate();
	}

	/**
	 * 把选中的标签滚到中间
	 */
	private void animateToTab(final View tab) {
		post(new Runnable() {
			@Override
			public void run() {
				// Posted so it runs after layout has placed the tab. A tab at left 500 and width
				// 100 in a 360-wide view scrolls to 370, which puts its centre at the view's
				// centre.
				smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
			}
		});
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the tab state in step whether the page changed by swipe or by a tab click.
		setCurrentItem(position);
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}
}
