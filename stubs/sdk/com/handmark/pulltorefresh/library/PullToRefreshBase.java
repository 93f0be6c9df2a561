// 替身：Handmark PullToRefresh 库（项目用的改版，带 setFootVisible）的 PullToRefreshBase，非原库
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 竖直的 LinearLayout：头部提示、可刷新的视图、底部提示。在顶端下拉（或在底端上拉）超过 PULL_DP 松手即刷新，
 * setRefreshing 直接刷新；刷新时回调监听，onRefreshComplete 收起提示。XML 里的子视图放进可刷新的视图。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

		boolean showHeaderLoadingLayout() { return this == PULL_FROM_START || this == BOTH; }

		boolean showFooterLoadingLayout() { return this == PULL_FROM_END || this == BOTH; }
	}

	public interface OnRefreshListener<V extends View> { void onRefresh(PullToRefreshBase<V> refreshView); }

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final int PULL_DP = 60;
	private static final float FRICTION = 2f;

	private T mRefreshableView;
	private TextView mHeaderLayout;
	private TextView mFooterLayout;
	/**
	 * XML attributes such as ptrMode are never read here, so the mode stays PULL_FROM_START until
	 * setMode is called. The library takes the mode from ptrMode.
	 */
	private Mode mMode = Mode.PULL_FROM_START;
	private Mode mCurrentMode = Mode.PULL_FROM_START;
	private boolean bRefreshing;
	private boolean bFootVisible = true;
	private OnRefreshListener<T> mOnRefreshListener;
	private OnRefreshListener2<T> mOnRefreshListener2;

	private int iTouchSlop;
	private int iPullThreshold;
	private float fInitialY;
	private boolean bBeingDragged;

	public PullToRefreshBase(Context context) { this(context, null); }

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		iTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		iPullThreshold = (int) (PULL_DP * context.getResources().getDisplayMetrics().density);
		mHeaderLayout = loadingLayout(context);
		mFooterLayout = loadingLayout(context);
		mRefreshableView = createRefreshableView(context, attrs);
		super.addView(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		super.addView(mFooterLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		resetLoadingLayouts();
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 可刷新的视图已在顶端 */
	protected abstract boolean isReadyForPullStart();

	/** 可刷新的视图已在底端 */
	protected abstract boolean isReadyForPullEnd();

	/** XML 中的子视图加进可刷新的视图 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (mRefreshableView instanceof ViewGroup) {
			((ViewGroup) mRefreshableView).addView(child, index, params);
		} else {
			throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
		}
	}

	public final T getRefreshableView() { return mRefreshableView; }

	public final Mode getMode() { return mMode; }

	public final void setMode(Mode mode) { mMode = mode; }

	/** 改版新增：底部“加载更多”是否可用，非 0 可用，0 时不能上拉 */
	public void setFootVisible(int visible) { bFootVisible = visible != 0; }

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
		mOnRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
		mOnRefreshListener = null;
	}

	public final boolean isRefreshing() { return bRefreshing; }

	public final void setRefreshing() { setRefreshing(true); }

	/** 直接进入刷新（从顶部，模式只许上拉时从底部）并回调监听 */
	public final void setRefreshing(boolean doScroll) {
		if (!bRefreshing && mMode != Mode.DISABLED) {
			startRefreshing(mMode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START);
		}
	}

	public final void onRefreshComplete() {
		if (bRefreshing) {
			bRefreshing = false;
			resetLoadingLayouts();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (bRefreshing || mMode == Mode.DISABLED || mMode == Mode.MANUAL_REFRESH_ONLY) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				fInitialY = event.getY();
				bBeingDragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = event.getY() - fInitialY;
				if (!bBeingDragged && Math.abs(dy) > iTouchSlop) {
					if (dy > 0 && mMode.showHeaderLoadingLayout() && isReadyForPullStart()) {
						bBeingDragged = true;
						mCurrentMode = Mode.PULL_FROM_START;
					} else if (dy < 0 && bFootVisible && mMode.showFooterLoadingLayout() && isReadyForPullEnd()) {
						bBeingDragged = true;
						mCurrentMode = Mode.PULL_FROM_END;
					}
				}
				break;
			default:
				bBeingDragged = false;
				break;
		}
		return bBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!bBeingDragged) {
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				fInitialY = event.getY();
			}
			return false;
		}
		int pull = (int) (Math.abs(event.getY() - fInitialY) / FRICTION);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				showPull(mCurrentMode == Mode.PULL_FROM_START ? mHeaderLayout : mFooterLayout, pull);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				bBeingDragged = false;
				if (event.getActionMasked() == MotionEvent.ACTION_UP && pull >= iPullThreshold) {
					startRefreshing(mCurrentMode);
				} else {
					resetLoadingLayouts();
				}
				break;
		}
		return true;
	}

	private void startRefreshing(Mode from) {
		bRefreshing = true;
		mCurrentMode = from;
		TextView layout = from == Mode.PULL_FROM_START ? mHeaderLayout : mFooterLayout;
		layout.setText("正在载入…");
		setLayoutHeight(layout, iPullThreshold);
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		} else if (mOnRefreshListener2 != null) {
			if (from == Mode.PULL_FROM_START) {
				mOnRefreshListener2.onPullDownToRefresh(this);
			} else {
				mOnRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	private void showPull(TextView layout, int pull) {
		boolean header = layout == mHeaderLayout;
		layout.setText(pull >= iPullThreshold ? "放开以刷新…" : header ? "下拉刷新…" : "上拉加载更多…");
		setLayoutHeight(layout, pull);
	}

	private void resetLoadingLayouts() {
		setLayoutHeight(mHeaderLayout, 0);
		setLayoutHeight(mFooterLayout, 0);
	}

	private static void setLayoutHeight(TextView layout, int height) {
		ViewGroup.LayoutParams params = layout.getLayoutParams();
		params.height = height;
		layout.setLayoutParams(params);
		layout.setVisibility(height > 0 ? VISIBLE : GONE);
	}

	/**
	 * Header and footer are plain gray text in this stub, without the arrow and progress images of
	 * the library's loading layouts.
	 */
	private static TextView loadingLayout(Context context) {
		TextView layout = new TextView(context);
		layout.setGravity(Gravity.CENTER);
		layout.setTextColor(Color.GRAY);
		return layout;
	}
}
