/*
 * Base for list fragments whose rows come straight from a subclass through getDataItems, with no
 * request involved. init runs the subclass's initView and initData, then builds the data list, the
 * adapter, the pull-to-refresh header and the load-more callback. The first automatic refresh and
 * every pull call getLocalData(true), and each load-more calls getLocalData(false). getLocalData
 * replaces or appends rows, then updateListUI picks the content or empty state and notifies the
 * adapter. The refresh and load-more paths share isLoading and pageIndex, and mContext must be set
 * by onAttach before init runs.
 */
package com.braretix.housingprice.business.newhouse.base;

import android.app.Activity;
import android.view.View;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.base.BaseProjectFragment;
import com.braretix.housingprice.base.HBaseAdapter;
import com.mugen.MugenCallbacks;
import com.melbetor.library.util.UIUtil;
import com.melbetor.library.widget.AutoMoreLoadListview;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

/**
 * 自定义 数据
 */
@EFragment
public  abstract class BaseLocalDataListFragment<T> extends BaseProjectFragment {


	/**
	 * Starts at 1. A refresh resets it to 1 and each load-more adds one, so the second load-more
	 * after a refresh sees 3.
	 */
	protected int pageIndex = 1;
	protected final int ROWSNUM = 15;

	/**
	 * Reported to the load-more widget through isLoading(). It is true from the start of a
	 * load-more or quick refresh until getLocalData finishes.
	 */
	protected boolean isLoading = false;
	/**
	 * Compared with the adapter count in hasLoadedAllItems. While it stays 0, any count meets it,
	 * so load-more reports that everything is loaded.
	 */
	protected int itotalNum = 0;
	protected ArrayList<T> mDataItems;
	protected HBaseAdapter<T> mAdapter;

	protected PtrClassicFrameLayout mPullRefreshLayout;

	protected AutoMoreLoadListview mLvContent;
	protected BaseProjectActivity mContext;
	protected View mEmptyView;

	protected abstract void initView();

	protected abstract void initData();

	/**
	 * Order matters: initListView uses mLvContent, mPullRefreshLayout and mEmptyView, so initView
	 * must have set them first.
	 */
	protected void init() {
		initView();
		initData();

		initListView();
	}

	protected void initListView() {
		// Created before getAdapter, so getAdapter can already refer to this list.
		mDataItems = new ArrayList<T>();
		mAdapter = getAdapter();

		mLvContent.setAdapter(mAdapter);
		mAdapter.setListviewEmptyView(mEmptyView);

		initPullToRefreah();
		initLoadMore();
	}

	private void initPullToRefreah() {
		final MaterialHeader header = new MaterialHeader(mContext);

		int[] colors = getResources().getIntArray(R.array.google_colors);
		header.setColorSchemeColors(colors);
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
		header.setPadding(0, UIUtil.dip2px(mContext, 15), 0, UIUtil.dip2px(mContext, 10));
		header.setPtrFrameLayout(mPullRefreshLayout);
		mPullRefreshLayout.setEnabledNextPtrAtOnce(true);

		mPullRefreshLayout.setHeaderView(header);
		mPullRefreshLayout.addPtrUIHandler(header);
		// firstAutoRefreash is posted with a 100 ms delay, so the PtrHandler set below is already
		// in place when the automatic refresh fires.
		firstAutoRefreash();

		mPullRefreshLayout.setLastUpdateTimeRelateObject(this);
		mPullRefreshLayout.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A pull restarts from the first page and reloads with refresh semantics.
				pageIndex = 1;
				getLocalData(true);
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Allows a pull only when the content view is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});
	}

	/**
	 * Runs on the UI thread after the delay. autoRefresh(false) starts the header's refresh
	 * animation, which in turn calls onRefreshBegin.
	 */
	@UiThread(delay = 100)
	protected void firstAutoRefreash() {
		mAdapter.setViewState(HBaseAdapter.ViewState.CONTENT);
		mPullRefreshLayout.autoRefresh(false);
	}
	/**
	 * Takes the whole batch from getDataItems. On refresh, existing rows are cleared first, so 20
	 * old rows plus 15 new ones leave 15. On load-more, the footer spinner is stopped and rows are
	 * appended. A null batch leaves the rows as they were, but the UI is still updated, isLoading
	 * cleared and a refresh completed.
	 */
	protected void getLocalData(boolean isRefreash) {

		ArrayList<T> items = getDataItems();
		if (items != null) {
			if (isRefreash && mDataItems.size() > 0) {
				clearAllData();
			} else if (!isRefreash) {
				completeLoadMore();
			}

			if (items != null && items.size() > 0 && !items.isEmpty()) {
				addAllData(items);
			}
		}
		updateListUI();
		isLoading = false;

		if (isRefreash) {
			completeRefreash();
		}
	}

	/*
	自定义请求自动刷新，单独写
	 */
	@UiThread(delay = 100)
	protected void quickAutoRefreash() {
		libShowLoadingProgress();

		pageIndex = 1;
		mAdapter.setViewState(HBaseAdapter.ViewState.CONTENT);
		// Set before the synchronous getLocalData call, which clears it again.
		isLoading = true;
		getLocalData(true);
	}

	/**
	 * REUSE runs the body directly when already on the UI thread and posts it otherwise.
	 */
	@UiThread(propagation = UiThread.Propagation.REUSE)
	protected void completeRefreash() {
		mPullRefreshLayout.refreshComplete();
		// Scrolls back to the first row once new data has replaced the old.
		mLvContent.setSelection(0);
	}

	@UiThread(propagation = UiThread.Propagation.REUSE)
	protected void completeLoadMore() {
		mLvContent.setStartLoadMore(false);
	}

	private void initLoadMore() {
		mLvContent.setCallBack(new MugenCallbacks() {

			@Override
			public void onLoadMore() {
				// Shows the footer spinner and blocks further triggers through isLoading before
				// fetching the next page.
				mLvContent.setStartLoadMore(true);
				isLoading = true;
				pageIndex++;
				getLocalData(false);
			}

			@Override
			public boolean isLoading() {
				// mean now is loading.
				return isLoading;
			}

			@Override
			public boolean hasLoadedAllItems() {
				// here means has loaded all items. no need load more.
				if (mAdapter.getCount() >= itotalNum) {
					// Also hides the footer spinner once the adapter count reaches itotalNum.
					mLvContent.setStartLoadMore(false);
					return true;
				}
				return false;
			}
		});
	}

	@UiThread(propagation = UiThread.Propagation.REUSE)
	protected void updateListUI() {
		libCloseLoadingProgress();
		// Chooses the content or empty state by the adapter's row count after each load.
		if (mAdapter.getCount() > 0) {
			mAdapter.setViewState(HBaseAdapter.ViewState.CONTENT);
		} else {
			mAdapter.setViewState(HBaseAdapter.ViewState.EMPTY);
		}

		mAdapter.notifyDataSetChanged();
	}

	@UiThread(propagation = UiThread.Propagation.REUSE)
	protected void clearAllData() {
		mDataItems .clear();
	}

	@UiThread(propagation = UiThread.Propagation.REUSE)
	protected void addAllData(ArrayList<T> items) {
		mDataItems.addAll(items);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host activity to be a BaseProjectActivity. mContext builds the
		// refresh header, so init must run after attach.
		mContext = (BaseProjectActivity)activity;
	}

	/**
	 * Called once by initListView, after mDataItems exists.
	 */
	protected abstract HBaseAdapter<T> getAdapter();
	/**
	 * Called on every refresh and load-more. Returning null keeps the current rows, and an empty
	 * list adds none.
	 */
	protected abstract ArrayList<T> getDataItems();
}
