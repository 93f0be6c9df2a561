/*
 * Draws a rounded, bordered row of equal-width text segments, fills the selected one, and picks a
 * segment from a tap. setText supplies the labels and keeps the selected index in range, and
 * onMeasure sizes every segment to the widest label. onDraw paints fill, border, dividers and
 * labels from one inset rectangle. onTouchEvent maps a release to a segment, redraws and notifies
 * the listener.
 */
package com.melbetor.library.widget.sevenheaven.segmentcontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 分段选择控件：圆角边框内等宽分段，选中段填充主题色。
 * 各段文字取自布局的 android:text，以 '|' 分隔，如 android:text="导购|评测"；也可用 setText 设置
 */
public class SegmentControl extends View {

	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
	private static final int COLOR_THEME = Color.parseColor("#FF6600");

	/**
	 * Segment labels; when empty, nothing is drawn and touches go to the default handling.
	 */
	private String[] mTexts = new String[0];
	private int mCurrentIndex = 0;
	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mRectF = new RectF();
	private final Path mClipPath = new Path();
	private float mCornerRadius;
	private int mHorizontalGap;
	private int mVerticalGap;
	private OnSegmentControlClickListener mOnSegmentControlClickListener;

	public SegmentControl(Context context) {
		this(context, null);
	}

	public SegmentControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		mCornerRadius = 4 * density;
		mHorizontalGap = (int) (16 * density);
		mVerticalGap = (int) (6 * density);
		mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				context.getResources().getDisplayMetrics()));
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setStrokeWidth(Math.max(1, density));
		mBorderPaint.setColor(COLOR_THEME);
		mFillPaint.setStyle(Paint.Style.FILL);
		mFillPaint.setColor(COLOR_THEME);
		if (attrs != null) {
			// android:text may be a string resource or a literal; a resource id wins when one is
			// present.
			int resId = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
			String text = resId != 0 ? context.getString(resId) : attrs.getAttributeValue(ANDROID_NS, "text");
			if (!TextUtils.isEmpty(text)) {
				// The regex needs the pipe escaped; "A|B|C" yields three segments.
				setText(text.split("\\|"));
			}
		}
	}

	public void setText(String... texts) {
		mTexts = texts == null ? new String[0] : texts;
		// Resets the selection to the first segment when the new labels have fewer entries than
		// the old index.
		if (mCurrentIndex >= mTexts.length) {
			mCurrentIndex = 0;
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float maxTextWidth = 0;
		for (String text : mTexts) {
			maxTextWidth = Math.max(maxTextWidth, mTextPaint.measureText(text));
		}
		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		// Every segment gets the widest label plus a gap on each side: widest 56 with gap 16 gives
		// 88 per segment, or 176 for two, before padding.
		int width = (int) ((maxTextWidth + 2 * mHorizontalGap) * mTexts.length) + getPaddingLeft() + getPaddingRight();
		int height = (int) (fm.descent - fm.ascent) + 2 * mVerticalGap + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = mTexts.length;
		if (count == 0) {
			return;
		}
		float half = mBorderPaint.getStrokeWidth() / 2;
		// Inset by half the stroke so the border is not cut off at the view edge.
		mRectF.set(getPaddingLeft() + half, getPaddingTop() + half,
				getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
		float segWidth = mRectF.width() / count;

		// 选中段：裁成圆角后填充
		mClipPath.reset();
		mClipPath.addRoundRect(mRectF, mCornerRadius, mCornerRadius, Path.Direction.CW);
		canvas.save();
		// Clipping to the rounded outline rounds the fill's outer corners when the first or last
		// segment is selected.
		canvas.clipPath(mClipPath);
		float left = mRectF.left + segWidth * mCurrentIndex;
		canvas.drawRect(left, mRectF.top, left + segWidth, mRectF.bottom, mFillPaint);
		canvas.restore();

		// 边框与分隔线
		canvas.drawRoundRect(mRectF, mCornerRadius, mCornerRadius, mBorderPaint);
		for (int i = 1; i < count; i++) {
			float x = mRectF.left + segWidth * i;
			canvas.drawLine(x, mRectF.top, x, mRectF.bottom, mBorderPaint);
		}

		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		// ascent is negative, so this puts the text's vertical middle on the rectangle's centre
		// line.
		float baseline = mRectF.centerY() - (fm.ascent + fm.descent) / 2;
		for (int i = 0; i < count; i++) {
			mTextPaint.setColor(i == mCurrentIndex ? Color.WHITE : COLOR_THEME);
			canvas.drawText(mTexts[i], mRectF.left + segWidth * i + segWidth / 2, baseline, mTextPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mTexts.length == 0) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Claiming the down event is what makes the matching up arrive here.
				return true;
			case MotionEvent.ACTION_UP:
				float x = event.getX();
				float y = event.getY();
				// A release outside the padded width or the view height changes nothing but is
				// still consumed.
				if (x < getPaddingLeft() || x > getWidth() - getPaddingRight() || y < 0 || y > getHeight()) {
					return true;
				}
				float segWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) mTexts.length;
				// The clamp covers a release exactly on the right content edge, where the division
				// gives the segment count itself.
				int index = Math.min(mTexts.length - 1, (int) ((x - getPaddingLeft()) / segWidth));
				mCurrentIndex = index;
				invalidate();
				if (mOnSegmentControlClickListener != null) {
					// Fires on every tap, including a tap on the segment that is already selected.
					mOnSegmentControlClickListener.onSegmentControlClick(index);
				}
				return true;
		}
		return super.onTouchEvent(event);
	}

	public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
		mOnSegmentControlClickListener = listener;
	}

	public interface OnSegmentControlClickListener {
		void onSegmentControlClick(int index);
	}
}
