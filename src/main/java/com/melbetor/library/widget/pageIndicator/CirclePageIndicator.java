/*
 * Draws one outlined dot per page of the bound ViewPager and a filled dot that slides between them
 * as the pager scrolls. Binding makes this view the pager's page-change listener. onPageScrolled
 * and onPageSelected update the page and fractional offset that onDraw reads, and every callback
 * is passed on to the optional listener. The page count always comes from the pager's adapter, so
 * an unbound view measures and draws empty.
 */
package com.melbetor.library.widget.pageIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页码指示器：每页一个空心圆，当前页画实心圆，随滑动平移
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private float mRadius;
	private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mCurrentPage;
	/**
	 * Fraction of the way from mCurrentPage toward the next page; 0 when settled.
	 */
	private float mPageOffset;
	/**
	 * Last pager scroll state; it starts at 0, the pager's idle value.
	 */
	private int mScrollState;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		mRadius = 3 * density;
		mPaintPageFill.setStyle(Paint.Style.FILL);
		mPaintPageFill.setColor(Color.TRANSPARENT);
		mPaintStroke.setStyle(Paint.Style.STROKE);
		mPaintStroke.setColor(0xFFDDDDDD);
		mPaintStroke.setStrokeWidth(density);
		mPaintFill.setStyle(Paint.Style.FILL);
		mPaintFill.setColor(Color.WHITE);
	}

	/**
	 * 未选中圆点的填充色
	 */
	public void setPageColor(int pageColor) {
		mPaintPageFill.setColor(pageColor);
		invalidate();
	}

	/**
	 * 当前页圆点的颜色
	 */
	public void setFillColor(int fillColor) {
		mPaintFill.setColor(fillColor);
		invalidate();
	}

	public void setStrokeWidth(float strokeWidth) {
		mPaintStroke.setStrokeWidth(strokeWidth);
		invalidate();
	}

	private int getCount() {
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			return 0;
		}
		return mViewPager.getAdapter().getCount();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count == 0) {
			return;
		}
		// A page index left over from a larger adapter is moved to the last page; setCurrentItem
		// invalidates, so the dots are drawn on the next pass.
		if (mCurrentPage >= count) {
			setCurrentItem(count - 1);
			return;
		}
		// 圆心间距为 3 个半径，整体水平居中
		float threeRadius = mRadius * 3;
		float dy = getPaddingTop() + mRadius;
		// longOffset is the centre of the first dot. The row spans count·3r − r from the first
		// dot's left edge to the last dot's right edge and is centred in the padded width. With r
		// 6, four dots and content width 66, the row spans 66 and the first centre lands at 6.
		float longOffset = getPaddingLeft() + mRadius
				+ (getWidth() - getPaddingLeft() - getPaddingRight()) / 2.0f - (count * threeRadius - mRadius) / 2.0f;
		float pageFillRadius = mRadius;
		if (mPaintStroke.getStrokeWidth() > 0) {
			// Shrinks the fill by half the stroke so it stays inside the outline; a zero stroke
			// leaves the radius unchanged and also skips the outline below.
			pageFillRadius -= mPaintStroke.getStrokeWidth() / 2.0f;
		}
		for (int i = 0; i < count; i++) {
			float dx = longOffset + i * threeRadius;
			// The default page fill is transparent, so this draw is skipped unless setPageColor
			// gives it alpha.
			if (mPaintPageFill.getAlpha() > 0) {
				canvas.drawCircle(dx, dy, pageFillRadius, mPaintPageFill);
			}
			if (pageFillRadius != mRadius) {
				canvas.drawCircle(dx, dy, mRadius, mPaintStroke);
			}
		}
		// Page 1 at offset 0.5 puts the filled dot halfway between the second and third dots.
		float cx = (mCurrentPage + mPageOffset) * threeRadius;
		canvas.drawCircle(longOffset + cx, dy, mRadius, mPaintFill);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getCount();
		// Each dot takes 2r and each gap r, plus one pixel for rounding; four dots at r 6 give 67
		// plus padding.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + Math.max(count - 1, 0) * mRadius + 1);
		int height = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	public void setViewPager(ViewPager view) {
		// Rebinding the same pager does nothing. A different pager first takes the page listener
		// off the old one, and the adapter check then throws if the new pager has no adapter.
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
		mViewPager.setOnPageChangeListener(this);
		mCurrentPage = mViewPager.getCurrentItem();
		requestLayout();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		if (mViewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		mViewPager.setCurrentItem(item);
		mCurrentPage = item;
		invalidate();
	}

	@Override
	public void notifyDataSetChanged() {
		requestLayout();
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		mScrollState = state;
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		mCurrentPage = position;
		mPageOffset = positionOffset;
		invalidate();
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// 滑动中由 onPageScrolled 更新，静止时（如代码翻页）直接跳到该页
		if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
			mCurrentPage = position;
			mPageOffset = 0;
			invalidate();
		}
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}
}
