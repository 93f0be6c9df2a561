/*
 * Flow layout for tag labels. setTags replaces the children with styled TextViews. onMeasure and
 * onLayout walk the visible children with the same wrap rule, so the measured height matches where
 * tags are placed: a tag moves to a new row when it would pass the right padding edge, unless it
 * is first in its row. Spacing and padding are dp values converted in the constructor, and one
 * shared click listener reports the tapped tag's text.
 */
package com.melbetor.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 标签云：标签从左到右排列，一行放不下时换行，点击标签回调标签文字
 */
public class TagGroup extends ViewGroup {

	private static final int COLOR_TEXT = Color.parseColor("#666666");
	private static final int COLOR_BORDER = Color.parseColor("#CCCCCC");

	private int mHorizontalSpacing;
	private int mVerticalSpacing;
	private int mHorizontalPadding;
	private int mVerticalPadding;
	/**
	 * Kept for the stroke width and corner radius of each tag background.
	 */
	private float mDensity;
	private OnTagClickListener mOnTagClickListener;

	private final OnClickListener mTagClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mOnTagClickListener != null) {
				// Every child comes from createTagView, so v is a TextView. The listener is read
				// at click time, so setting it later still applies to existing tags.
				mOnTagClickListener.onTagClick(((TextView) v).getText().toString());
			}
		}
	};

	public TagGroup(Context context) {
		this(context, null);
	}

	public TagGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDensity = context.getResources().getDisplayMetrics().density;
		// For example, density 2.0 gives 16 px gaps, 24 px horizontal and 10 px vertical padding.
		mHorizontalSpacing = (int) (8 * mDensity);
		mVerticalSpacing = (int) (8 * mDensity);
		mHorizontalPadding = (int) (12 * mDensity);
		mVerticalPadding = (int) (5 * mDensity);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// With an UNSPECIFIED width, maxRight is unbounded, so all tags sit in one row.
		int maxRight = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingRight();
		// Children are measured AT_MOST the content width, so a tag longer than a row is limited
		// to it and ellipsized.
		int childSpec = MeasureSpec.makeMeasureSpec(Math.max(0, widthSize - getPaddingLeft() - getPaddingRight()),
				widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		int maxWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Height is unconstrained, so each tag takes its natural height.
			child.measure(childSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int w = child.getMeasuredWidth();
			// 放不下则换行
			if (x > getPaddingLeft() && x + w > maxRight) {
				// A tag that is first in its row never wraps, so each row holds at least one tag.
				// With a content width of 300, 16 px gaps and tags 150 and 140 wide, x is 166
				// after the first tag, and 166 + 140 > 300 sends the second tag to a new row.
				x = getPaddingLeft();
				y += lineHeight + mVerticalSpacing;
				lineHeight = 0;
			}
			x += w;
			// Width is recorded before the gap is added, so the trailing gap is not counted.
			maxWidth = Math.max(maxWidth, x);
			x += mHorizontalSpacing;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		int height = y + lineHeight + getPaddingBottom();
		// When the width is not EXACTLY, the view wraps to the widest row plus right padding, and
		// resolveSize caps that under AT_MOST.
		int width = widthMode == MeasureSpec.EXACTLY ? widthSize : maxWidth + getPaddingRight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Repeats onMeasure's walk with the actual width. Both must stay in step, or rows would
		// not fit the measured height.
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (x > getPaddingLeft() && x + w > maxRight) {
				x = getPaddingLeft();
				y += lineHeight + mVerticalSpacing;
				lineHeight = 0;
			}
			// Tags are top-aligned in their row, so shorter tags are not centred vertically.
			child.layout(x, y, x + w, y + h);
			x += w + mHorizontalSpacing;
			lineHeight = Math.max(lineHeight, h);
		}
	}

	public void setTags(List<String> tagList) {
		setTags(tagList.toArray(new String[tagList.size()]));
	}

	/**
	 * 替换全部标签，空串不显示
	 */
	public void setTags(String... tags) {
		removeAllViews();
		for (String tag : tags) {
			// Null and empty entries are skipped, but the array itself must not be null.
			if (!TextUtils.isEmpty(tag)) {
				addView(createTagView(tag));
			}
		}
	}

	private TextView createTagView(String tag) {
		TextView tv = new TextView(getContext());
		tv.setText(tag);
		tv.setSingleLine(true);
		tv.setEllipsize(TextUtils.TruncateAt.END);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		tv.setTextColor(COLOR_TEXT);
		tv.setPadding(mHorizontalPadding, mVerticalPadding, mHorizontalPadding, mVerticalPadding);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		// The cast happens before the division. Density 1.5 gives 1 / 2 = 0, which the max raises
		// to 1 px; density 3 gives 1 px, and density 4 gives 2 px.
		bg.setStroke(Math.max(1, (int) mDensity / 2), COLOR_BORDER);
		bg.setCornerRadius(3 * mDensity);
		tv.setBackgroundDrawable(bg);
		tv.setOnClickListener(mTagClickListener);
		return tv;
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		mOnTagClickListener = listener;
	}

	public interface OnTagClickListener {
		void onTagClick(String tag);
	}
}
