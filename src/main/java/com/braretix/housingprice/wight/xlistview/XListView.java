/*
 * A ListView that adds pull-to-refresh and pull-up load-more by resizing views it creates itself.
 * onTouchEvent tracks the finger: dragging down at the top grows the header container, dragging up
 * at the end pads the footer, and on release the header and footer states decide whether a
 * listener fires. Setting each listener also turns its part on or off. Callers end a load with
 * stopRefresh or stopLoadMore, which return the state to normal.
 */
package com.braretix.housingprice.wight.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braretix.housingprice.utils.Tools;

/**
 * 下拉刷新、上拉加载更多的 ListView。头部和底部在代码里生成：
 * 头部随下拉露出，超过自身高度松手即刷新；底部上拉超过 50dp 松手或点击即加载更多。
 * wight.pal.xlistview.XListView 在此之上提供另一套监听接口。
 */
public class XListView extends ListView {

	private static final int STATE_NORMAL = 0;		//未触发
	private static final int STATE_READY = 1;		//松手即触发
	private static final int STATE_LOADING = 2;		//刷新或加载中
	private static final int STATE_NO_MORE = 3;		//没有更多（仅底部）
	/**
	 * Finger travel is divided by this, so 90px of drag opens the header by 50px.
	 */
	private static final float OFFSET_RADIO = 1.8f;	//拖动阻尼

	/**
	 * -1 marks that no drag is in progress; positions are raw screen coordinates.
	 */
	private float mLastY = -1;

	private LinearLayout mHeaderView;	//高度可变的头部容器
	private LinearLayout mHeaderContent;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	/**
	 * 60dp. Pulling the container past this arms a refresh, and a running refresh holds the
	 * container at this height.
	 */
	private int mHeaderHeight;			//头部内容高度
	private int mHeaderState = STATE_NORMAL;

	private LinearLayout mFooterView;
	private TextView mFooterHint;
	private int mFooterPadding;			//底部文字的正常上下边距
	/**
	 * Added to the hint's bottom padding, so the footer grows as it is pulled.
	 */
	private int mFooterPull;			//底部被上拉的距离
	/**
	 * 50dp of pull is needed to arm load-more.
	 */
	private int mPullLoadDelta;
	private int mFooterState = STATE_NORMAL;

	private IXListViewRefreshListener mRefreshListener;
	private IXListViewLoadMore mLoadMoreListener;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		mHeaderHeight = Tools.dip2px(context, 60);
		mFooterPadding = Tools.dip2px(context, 14);
		mPullLoadDelta = Tools.dip2px(context, 50);

		// 头部：容器高度从 0 开始，内容贴底
		mHeaderView = new LinearLayout(context);
		mHeaderView.setGravity(Gravity.BOTTOM);
		// The container starts at height 0 and its content is fixed at mHeaderHeight with bottom
		// gravity, so pulling uncovers the hint from its bottom edge first.
		mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		mHeaderContent = new LinearLayout(context);
		mHeaderContent.setOrientation(LinearLayout.VERTICAL);
		mHeaderContent.setGravity(Gravity.CENTER);
		mHeaderHint = newText(context, 15);
		mHeaderTime = newText(context, 12);
		mHeaderTime.setVisibility(View.GONE);
		mHeaderContent.addView(mHeaderHint);
		mHeaderContent.addView(mHeaderTime);
		mHeaderContent.setVisibility(View.GONE);
		mHeaderView.addView(mHeaderContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				mHeaderHeight));
		addHeaderView(mHeaderView, null, false);

		// 底部：提示文字，未开启加载更多时隐藏
		mFooterView = new LinearLayout(context);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterHint = newText(context, 15);
		mFooterHint.setPadding(0, mFooterPadding, 0, mFooterPadding);
		mFooterHint.setVisibility(View.GONE);
		// A tap starts a load under the same guard as a release.
		mFooterHint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		mFooterView.addView(mFooterHint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		addFooterView(mFooterView, null, false);
		setHeaderState(STATE_NORMAL);
		setFooterState(STATE_NORMAL);
	}

	private TextView newText(Context context, int sp) {
		TextView tv = new TextView(context);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		tv.setTextColor(0xff666666);
		tv.setGravity(Gravity.CENTER);
		return tv;
	}

	/**
	 * 开启下拉刷新，传 null 关闭
	 */
	public void setPullRefreshEnable(IXListViewRefreshListener listener) {
		mRefreshListener = listener;
		// Only the content is hidden; onTouchEvent ignores header drags while the listener is
		// null.
		mHeaderContent.setVisibility(listener == null ? View.GONE : View.VISIBLE);
	}

	/**
	 * 开启上拉加载更多，传 null 关闭
	 */
	public void setPullLoadEnable(IXListViewLoadMore listener) {
		mLoadMoreListener = listener;
		mFooterHint.setVisibility(listener == null ? View.GONE : View.VISIBLE);
		// Resetting to normal also clears an earlier no-more or loading state.
		setFooterState(STATE_NORMAL);
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText("最后更新：" + time);
		mHeaderTime.setVisibility(View.VISIBLE);
	}

	/**
	 * 结束刷新并记下刷新时间
	 */
	public void stopRefresh(String time) {
		setRefreshTime(time);
		stopRefresh();
	}

	public void stopRefresh() {
		// Does nothing unless a refresh is running, so extra calls change nothing.
		if (mHeaderState == STATE_LOADING) {
			setHeaderState(STATE_NORMAL);
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (mFooterState == STATE_LOADING) {
			setFooterState(STATE_NORMAL);
		}
	}

	/**
	 * 底部恢复为可加载（新一页数据已到或筛选条件改变后）
	 */
	public void showPullLoad() {
		// Clears no-more and loading alike, so the footer can fire again.
		setFooterState(STATE_NORMAL);
	}

	public void startPullLoad() {
		setFooterState(STATE_NORMAL);
	}

	/**
	 * 已是最后一页：底部显示没有更多，不再触发加载
	 */
	public void noMoreForShow() {
		setFooterState(STATE_NO_MORE);
	}

	private void startLoadMore() {
		// Only the normal or ready state may start a load, so taps during a load or after no-more
		// are ignored.
		if (mLoadMoreListener != null && (mFooterState == STATE_NORMAL || mFooterState == STATE_READY)) {
			setFooterState(STATE_LOADING);
			mLoadMoreListener.onLoadMore();
		}
	}

	private void setHeaderState(int state) {
		mHeaderState = state;
		mHeaderHint.setText(state == STATE_READY ? "松开刷新数据" : state == STATE_LOADING ? "正在刷新..." : "下拉刷新");
	}

	private void setFooterState(int state) {
		mFooterState = state;
		switch (state) {
		case STATE_READY:
			mFooterHint.setText("松开载入更多");
			break;
		case STATE_LOADING:
			mFooterHint.setText("正在加载...");
			break;
		case STATE_NO_MORE:
			mFooterHint.setText("没有更多了");
			break;
		default:
			mFooterHint.setText("查看更多");
			break;
		}
	}

	private int getHeaderHeight() {
		return mHeaderView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
		// A negative height from an upward drag is clamped to 0.
		lp.height = Math.max(0, height);
		mHeaderView.setLayoutParams(lp);
	}

	private void setFooterPull(int pull) {
		mFooterPull = Math.max(0, pull);
		mFooterHint.setPadding(0, mFooterPadding, 0, mFooterPadding + mFooterPull);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			// A move that arrives without a preceding down starts from its own position, so its
			// first delta is 0.
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Header branch: the list is at its first row and the header is either already open or
			// the finger is moving down, so an upward drag closes an open header before the list
			// scrolls.
			if (mRefreshListener != null && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				// 下拉露出头部
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
				if (mHeaderState != STATE_LOADING) {
					setHeaderState(getHeaderHeight() > mHeaderHeight ? STATE_READY : STATE_NORMAL);
				}
				// Keeps the first row pinned while the header grows.
				setSelection(0);
			} else if (mLoadMoreListener != null && getLastVisiblePosition() == getCount() - 1
					&& (mFooterPull > 0 || deltaY < 0)) {
				// 上拉底部
				setFooterPull(mFooterPull - (int) (deltaY / OFFSET_RADIO));
				// Example: a finger moving up by 18px gives deltaY -18 and adds 10px of pull; past
				// 50dp the footer shows ready. Loading and no-more are never overwritten here.
				if (mFooterState == STATE_NORMAL || mFooterState == STATE_READY) {
					setFooterState(mFooterPull > mPullLoadDelta ? STATE_READY : STATE_NORMAL);
				}
			}
			break;
		default:
			// Any action other than down and move, including up and cancel, ends the drag.
			mLastY = -1;
			if (getHeaderHeight() > 0) {
				// Ready was set during a move only after the header passed mHeaderHeight, and
				// onRefresh runs once for that release.
				if (mHeaderState == STATE_READY) {
					setHeaderState(STATE_LOADING);
					mRefreshListener.onRefresh();
				}
				// 刷新中停在头部高度，否则收起
				setHeaderHeight(mHeaderState == STATE_LOADING ? mHeaderHeight : 0);
			}
			if (mFooterPull > 0) {
				if (mFooterState == STATE_READY) {
					// Loads only if the pull passed 50dp; the pull is reset to 0 either way.
					startLoadMore();
				}
				setFooterPull(0);
			}
			break;
		}
		// The list's own scrolling still receives every event.
		return super.onTouchEvent(ev);
	}
}
