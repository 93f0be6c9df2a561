/*
 * Wraps the base XListView for callers that want a single listener: two fixed internal listeners
 * forward refresh and load-more to mListener, which may be set or replaced at any time.
 */
package com.braretix.housingprice.wight.pal.xlistview;

import android.content.Context;
import android.util.AttributeSet;

import com.braretix.housingprice.wight.xlistview.IXListViewLoadMore;
import com.braretix.housingprice.wight.xlistview.IXListViewRefreshListener;

/**
 * 同 wight.xlistview.XListView，监听用一个 IXListViewListener；下拉刷新默认开启，
 * 加载更多由 setPullLoadEnable(boolean) 开关
 */
public class XListView extends com.braretix.housingprice.wight.xlistview.XListView {

	private IXListViewListener mListener;

	private IXListViewRefreshListener mRefresh = new IXListViewRefreshListener() {
		@Override
		public void onRefresh() {
			if (mListener != null) {
				mListener.onRefresh();
			}
		}
	};

	private IXListViewLoadMore mLoadMore = new IXListViewLoadMore() {
		@Override
		public void onLoadMore() {
			if (mListener != null) {
				mListener.onLoadMore();
			}
		}
	};

	public XListView(Context context) {
		super(context);
		// Field initialisers have run by this point, so mRefresh is non-null and pull-to-refresh
		// is on even before a listener is set.
		setPullRefreshEnable(mRefresh);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPullRefreshEnable(mRefresh);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setPullRefreshEnable(mRefresh);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		// Passing false sends null, which hides the footer in the base class.
		setPullLoadEnable(enable ? mLoadMore : null);
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
