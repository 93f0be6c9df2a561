/*
 * Base activity for lists whose rows come from local data and not from a request, with
 * pull-to-refresh and load-more on scroll. A delayed auto refresh pulls the header down, which
 * calls getLocalData(true), and reaching the list's end calls it with false. Loads run on the
 * calling thread; the list edits and UI updates are @UiThread methods, so they run at once when
 * called from the UI thread. Subclasses supply the views, the adapter and the rows through
 * getDataItems; pageIndex and isLoading carry paging state between calls.
 */
package com.braretix.housingprice.business.newhouse.base;

import android.view.View;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.base.HBaseAdapter;
import com.braretix.library.api.entity.map.CustomLatLng;
import com.mugen.MugenCallbacks;
import com.melbetor.library.util.UIUtil;
import com.melbetor.library.widget.AutoMoreLoadListview;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

/**
 * @describe: 该基类适用于本地数据列表
 */

@EActivity
public abstract class BaseLocalDataListActivity<T> extends BaseProjectActivity {

    protected AutoMoreLoadListview mLvContent;
    protected ArrayList<T> mDataItems;
    protected HBaseAdapter<T> mAdapter;
    protected PtrClassicFrameLayout mPullRefreshLayout;
    protected View mEmptyView;
    /**
     * One-based page number: a refresh sets it to 1 and each load-more adds one; nothing in this
     * class takes one away again.
     */
    protected int pageIndex = 1;
    /**
     * Page size of 15 rows; nothing in this class reads it.
     */
    protected final int ROWSNUM = 15;
    protected boolean isLoading = false;
    /**
     * No code in this class assigns it, so while it stays 0 hasLoadedAllItems is true at any count
     * and load-more only starts if a subclass raises it.
     */
    protected int itotalNum = 0;

    protected String mCityCode = null;

    /**
     * initParam sets mContext, which initPullToRefreah then uses to build the header, so it must
     * run before initListView. initView must set mLvContent, mPullRefreshLayout and mEmptyView.
     */
    protected void init() {
        initParam();

        initView();

        initData();

        initListView();
    }

    protected void initListView() {
        // The list is created before getAdapter is called, so a subclass can hand mDataItems to
        // its adapter.
        mDataItems = new ArrayList<T>();
        mAdapter = getAdapter();
        mLvContent.setAdapter(mAdapter);
        mAdapter.setListviewEmptyView(mEmptyView);
        initPullToRefreah();
        initLoadMore();
    }

    private void initPullToRefreah() {
        //下拉刷新
        MaterialHeader header = new MaterialHeader(mContext);

        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, UIUtil.dip2px(mContext, 15), 0, UIUtil.dip2px(mContext, 10));
        header.setPtrFrameLayout(mPullRefreshLayout);

        mPullRefreshLayout.setEnabledNextPtrAtOnce(true);
        mPullRefreshLayout.setHeaderView(header);
        mPullRefreshLayout.addPtrUIHandler(header);
        // firstAutoRefreash is posted with a 100 ms delay, so the handler set below is in place
        // when the auto refresh starts.
        firstAutoRefreash();
        mPullRefreshLayout.setLastUpdateTimeRelateObject(BaseLocalDataListActivity.this);
        mPullRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                pageIndex = 1;
                getLocalData(true);
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View headerTag) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, headerTag);
            }
        });
    }

    //第一次进入，自动刷新
    @UiThread(delay = 100)
    protected void firstAutoRefreash() {
        mAdapter.setViewState(HBaseAdapter.ViewState.CONTENT);
        mPullRefreshLayout.autoRefresh(false);
    }

    protected void getLocalData(boolean isRefreash) {
        ArrayList<T> list = getDataItems();

        if (list != null) {
            if (isRefreash && mDataItems.size() > 0) {
                clearAllData();
            } else if (!isRefreash) {
                completeLoadMore();
            }
            // An empty list adds no rows, so after a refresh that found no rows the list stays
            // empty and updateListUI shows the empty view.
            if (list != null && list.size() > 0 && !list.isEmpty()) {
                addAllData(list);
            }
        }
        updateListUI();
        isLoading = false;
        if (isRefreash) {
            completeRefreash();
        }
    }

    @UiThread(delay = 100)
    protected void quickAutoRefreash() {
        //显示loading页
        libShowLoadingProgress();
        // Resets to page 1 and sets isLoading so that load-more cannot start while the loading
        // progress shows.
        pageIndex = 1;
        mAdapter.setViewState(HBaseAdapter.ViewState.CONTENT);
        isLoading = true;
        getLocalData(true);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void completeRefreash() {
        mPullRefreshLayout.refreshComplete();
        // Scrolls back to the first row, because a refresh replaces the list.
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
                mLvContent.setStartLoadMore(true);
                isLoading = true;
                pageIndex++;
                getLocalData(false);
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                // Example: if a subclass sets itotalNum to 40, a count of 30 lets another load
                // run, while a count of 40 stops load-more and hides the footer loader.
                if (mAdapter.getCount() >= itotalNum) {
                    mLvContent.setStartLoadMore(false);
                    return true;
                }
                return false;
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void updateListUI() {
        // Closes the progress shown by quickAutoRefreash, then shows the empty view when the
        // adapter has 0 rows and the content otherwise.
        libCloseLoadingProgress();
        if (mAdapter.getCount() > 0) {
            mAdapter.setViewState(HBaseAdapter.ViewState.CONTENT);
        } else {
            mAdapter.setViewState(HBaseAdapter.ViewState.EMPTY);
        }
        mAdapter.notifyDataSetChanged();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void clearAllData() {
        mDataItems.clear();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void addAllData(ArrayList<T> list) {
        mDataItems.addAll(list);
    }

    /**
     * 初始化布局
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 获取适配器
     *
     * @return
     */
    protected abstract HBaseAdapter<T> getAdapter();


    /**
     * 初始化参数
     */
    protected void initParam() {
        // Points mContext at this activity, so the config lookups below and the header built later
        // use it.
        mContext = this;

        mCityCode = FangJiaDpConfig.getInstance().getCurrentCityCode(mContext);

        // The stored location fills in mLat and mLon only when one of them is still null and a
        // location has been saved.
        if (mLat == null || mLon == null) {
            CustomLatLng latLng = FangJiaDpConfig.getInstance().getLatLng(mContext);
            if (latLng != null) {
                mLat = latLng.getmLat();
                mLon = latLng.getmLng();
            }
        }
    }


    /**
     * 获取数据集合
     *
     * @return
     */
    protected abstract ArrayList<T> getDataItems();

}
