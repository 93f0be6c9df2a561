/*
 * Base fragment for lists that load pages of data from an API, with pull-to-refresh and load-more
 * on scroll. The host activity, kept in onAttach, is used as the context and checks each response
 * through commonDealWithNetData. A delayed auto refresh fires the pull-to-refresh handler, which
 * calls getApiData(true) on a background thread, and reaching the list's end calls
 * getApiData(false). List edits and UI updates are posted to the UI thread, while pageIndex,
 * isLoading and itotalNum carry paging state between these calls. Subclasses supply the views, the
 * adapter, the request and how to read the total and the rows.
 */
package com.braretix.housingprice.business.newhouse.base;

import android.app.Activity;
import android.view.View;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.base.BaseProjectFragment;
import com.braretix.housingprice.base.HBaseAdapter;
import com.braretix.housingprice.constant.Constant;
import com.braretix.library.api.entity.BaseApiEntity;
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

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

/**
 * @describe: 该基类适用于接口调用列表数据
 */

@EFragment
public abstract class BaseApiDataListFragment<T> extends BaseProjectFragment {

    /**
     * Set in onAttach, so init must run after the fragment is attached, because the header and the
     * response checks use it.
     */
    protected BaseProjectActivity mContext;
    protected BaseApiEntity mEntity;
    protected AutoMoreLoadListview mLvContent;
    protected ArrayList<T> mDataItems;
    protected HBaseAdapter<T> mAdapter;
    protected PtrClassicFrameLayout mPullRefreshLayout;
    protected View mEmptyView;
    /**
     * One-based page number: a refresh sets it to 1, each load-more adds one, and a failed
     * load-more takes one away again.
     */
    protected int pageIndex = 1;
    /**
     * Page size of 15 rows; nothing in this class reads it.
     */
    protected final int ROWSNUM = 15;
    protected boolean isLoading = false;
    /**
     * Total row count from the last good response. While it is 0, hasLoadedAllItems is true at any
     * count, so load-more cannot start before a response gives a total.
     */
    protected int itotalNum = 0;
    protected String mCityCode = null;

    protected int mBuildingID;

    /**
     * init does not call initParam, so mBuildingID, mCityCode and the location are only filled if
     * initParam is called separately. initView must set mLvContent, mPullRefreshLayout and
     * mEmptyView before initListView uses them.
     */
    protected void init() {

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
        mPullRefreshLayout.setLastUpdateTimeRelateObject(BaseApiDataListFragment.this);
        mPullRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                pageIndex = 1;
                // Returns at once because getApiData is @Background; the header keeps showing
                // until completeRefreash runs.
                getApiData(true);
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View headerTag) {
                // A refresh is allowed only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, headerTag);
            }
        });
    }

    //第一次进入，自动刷新
    @UiThread(delay = 100)
    protected void firstAutoRefreash() {
        mAdapter.setViewState(HBaseAdapter.ViewState.CONTENT);
        // Passing false is meant to pull the header down so that onRefreshBegin starts the first
        // load.
        mPullRefreshLayout.autoRefresh(false);
    }

    @Background(id = "getApiData")
    protected void getApiData(boolean isRefreash) {
        mEntity = getApiEntity();
        if (mContext.commonDealWithNetData(mEntity)) {
            // A refresh clears old rows only when there are some. Load-more keeps them and hides
            // the footer loader. A failed response clears nothing; a failed load-more steps the
            // page back and hides the footer loader.
            if (isRefreash && mDataItems.size() > 0) {
                clearAllData();
            } else if (!isRefreash) {
                completeLoadMore();
            }
            // getTotalNum and getDataList run on the background thread, after the response has
            // passed the activity's check.
            itotalNum = getTotalNum();
            ArrayList<T> list = getDataList();
            // An empty or null page adds no rows, so the current rows stay and only the view state
            // is updated.
            if (list != null && list.size() > 0 && !list.isEmpty()) {
                addAllData(list);
            }
        } else if (!isRefreash) {
            // Example: after page 2 has loaded, onLoadMore raises pageIndex to 3; if that request
            // fails, it drops back to 2, so the next scroll asks for page 3 again.
            pageIndex--;
            completeLoadMore();
        }
        updateListUI();
        // isLoading is cleared here on the background thread, possibly before the posted UI
        // updates have run.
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
        getApiData(true);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void completeRefreash() {
        mPullRefreshLayout.refreshComplete();
        // Scrolls back to the first row, because a refresh replaces the list from page 1.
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
                getApiData(false);
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                // Example: with itotalNum 40, a count of 30 lets another page load, while a count
                // of 40 stops load-more and hides the footer loader.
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
        // Closes the progress shown by quickAutoRefreash; this runs after every load, successful
        // or not.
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a BaseProjectActivity; any other host throws
        // ClassCastException here.
        mContext = (BaseProjectActivity) activity;
    }

    /**
     * 初始化参数
     */
    protected void initParam() {
        // The building id is read from the fragment arguments before the city code and location.
        mBuildingID = getBuildingID();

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
     * 获取楼盘id
     *
     * @return
     */
    protected int getBuildingID() {
        // -1 means no id: it is returned when there are no arguments, when the key is missing, or
        // when reading the value throws.
        int id = -1;
        if (getArguments() != null) {
            try {
                id = getArguments().getInt(Constant.KEY_BUILDING_ID, -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return id;
    }

    /**
     * 获取API响应结果
     *
     * @return
     */
    protected abstract BaseApiEntity getApiEntity();

    /**
     * API响应结果总数
     *
     * @return
     */
    protected abstract int getTotalNum();

    /**
     * 获取数据集合
     *
     * @return
     */
    protected abstract ArrayList getDataList();

}
