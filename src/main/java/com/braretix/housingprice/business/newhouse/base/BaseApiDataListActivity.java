/*
 * Base activity for lists that load pages of data from an API, with pull-to-refresh and load-more
 * on scroll. After init, a delayed auto refresh pulls the header down, which calls
 * getApiData(true) on a background thread. Reaching the list's end calls getApiData(false) for the
 * next page. Each response goes through commonDealWithNetData, and list changes and UI updates are
 * posted back to the UI thread. Subclasses supply the views, the adapter, the request and how to
 * read the total and the rows from the response; pageIndex, isLoading and itotalNum carry state
 * between these calls.
 */
package com.braretix.housingprice.business.newhouse.base;

import android.view.View;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.base.HBaseAdapter;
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
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

/**
 * 该基类适用于接口调用列表数据
 */
@EActivity
public abstract class BaseApiDataListActivity<T> extends BaseProjectActivity {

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
     * Total row count reported by the last good response. While it is 0, hasLoadedAllItems is true
     * at any count, so load-more cannot start before the first page arrives.
     */
    protected int itotalNum = 0;

    protected String mCityCode = null;

    protected int mBuildingID;

    /**
     * initParam runs first so the city code and location are set before the subclass builds its
     * views and data. initView must set mLvContent, mPullRefreshLayout and mEmptyView, because
     * initListView uses them.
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
        // This call comes before setPtrHandler, but firstAutoRefreash is posted with a 100 ms
        // delay, so the handler is already installed when the auto refresh starts.
        firstAutoRefreash();
        mPullRefreshLayout.setLastUpdateTimeRelateObject(BaseApiDataListActivity.this);
        mPullRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                pageIndex = 1;
                // getApiData is @Background, so it returns at once and freashList runs before any
                // data has arrived.
                getApiData(true);
                freashList();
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
        if (commonDealWithNetData(mEntity)){
            // A refresh empties the list before adding page 1. Load-more keeps old rows and hides
            // the footer loader. When the response fails the check, nothing is cleared; a failed
            // load-more still hides the footer loader and steps the page back.
            if (isRefreash && mDataItems.size() > 0) {
                clearAllData();
            }else if (!isRefreash){
                completeLoadMore();
            }
            // getTotalNum and getDataList run on the background thread after the response has
            // passed the check.
            itotalNum = getTotalNum();
            ArrayList<T> list = getDataList();
            // Rows are added only when the page has some, so an empty page leaves the current rows
            // and only the view state is updated.
            if (list != null && list.size() > 0 && !list.isEmpty()) {
                addAllData(list);
            }
        } else if (!isRefreash) {
            completeLoadMore();
            // Example: after page 2 has loaded, onLoadMore raises pageIndex to 3; if that request
            // fails, it drops back to 2, so the next scroll asks for page 3 again.
            pageIndex--;
        }
        updateListUI();
        // isLoading is cleared here on the background thread, possibly before the posted UI
        // updates have run.
        isLoading = false;
        if(isRefreash){
            completeRefreash();
        }
    }

    @UiThread(delay = 100)
    protected void quickAutoRefreash(){
        //显示loading页
        libShowLoadingProgress();
        // Resets to page 1 and sets isLoading so that load-more cannot start while the loading
        // progress shows and the refresh runs.
        pageIndex = 1;
        mAdapter.setViewState(HBaseAdapter.ViewState.CONTENT);
        isLoading = true;
        getApiData(true);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void completeRefreash(){
        mPullRefreshLayout.refreshComplete();
        // Scrolls back to the first row, because a refresh replaces the list from page 1.
        mLvContent.setSelection(0);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void completeLoadMore(){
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
                if(mAdapter.getCount() >= itotalNum){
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
        // The view state is chosen from the adapter's row count: 0 rows show the empty view and
        // any rows show the content.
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
     * 刷新列表
     */
    protected abstract void freashList();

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

    /**
     * 初始化参数
     */
    protected void initParam() {
        mCityCode = FangJiaDpConfig.getInstance().getCurrentCityCode(mContext);

        // The stored location fills in mLat and mLon only when one of them is still null and a
        // location has been saved; values that are already set stay as they are.
        if (mLat == null || mLon == null) {
            CustomLatLng latLng = FangJiaDpConfig.getInstance().getLatLng(mContext);
            if (latLng != null) {
                mLat = latLng.getmLat();
                mLon = latLng.getmLng();
            }
        }
    }
}
