/*
 * Generic list adapter base that keeps its items in mList and holds an optional empty-state view
 * that callers show or hide with setViewState. Subclasses supply only getView.
 * notifyDataSetChanged(list) swaps in a new list and refreshes.
 */
package com.braretix.housingprice.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 列表Adapter基类：数据放在mList中（与调用方共用同一个列表），子类只需实现getView。
 * 空数据时由setViewState显示setListviewEmptyView设置的空视图。
 */
public abstract class HBaseAdapter<T> extends BaseAdapter {

	/**
	 * 列表状态：有内容 / 空
	 */
	public enum ViewState {
		CONTENT, EMPTY
	}

	protected Context mContext;
	protected ArrayList<T> mList;
	private View mEmptyView;

	public HBaseAdapter(Context context, ArrayList<T> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list can be drawn before data arrives.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setListviewEmptyView(View emptyView) {
		mEmptyView = emptyView;
	}

	/**
	 * EMPTY显示空视图，CONTENT隐藏空视图
	 */
	public void setViewState(ViewState state) {
		if (mEmptyView != null) {
			// Without an empty view set, state changes are ignored.
			mEmptyView.setVisibility(state == ViewState.EMPTY ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 换成新数据并刷新
	 */
	public void notifyDataSetChanged(ArrayList<T> list) {
		// A null list is replaced by a new empty one, so getCount returns 0 rather than relying on
		// the null check.
		mList = list == null ? new ArrayList<T>() : list;
		notifyDataSetChanged();
	}
}
