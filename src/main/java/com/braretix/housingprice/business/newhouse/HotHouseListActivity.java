/*
 * Shows a paged, pull-to-refresh list of new housing projects filtered by a selected feature tag
 * and the user's coordinates. On view setup it starts a location request and builds the filter
 * parameter from saved coordinates. It then fetches feature tags in the background and wires up
 * the list. Each tag becomes a clickable TextView; choosing one clears the list and reloads page 1
 * with that feature. List loads run getNewHouseList on a background thread, which shares
 * pageIndex, isLoading and itotalNum with the load-more and refresh callbacks, and hands list
 * changes and view updates back to the UI thread.
 */
package com.braretix.housingprice.business.newhouse;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.base.HBaseAdapter;
import com.braretix.housingprice.business.map.amap.data.MapConfig;
import com.braretix.housingprice.business.map.amap.utils.MapUtils;
import com.braretix.housingprice.business.newhouse.adapter.NewHouseListAdapter;
import com.braretix.housingprice.business.newhouse.data.NewHouseFilterParam;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.map.CustomLatLng;
import com.braretix.library.api.entity.newhouse.FilterfeaturesItem;
import com.braretix.library.api.entity.newhouse.NewHouseFilterfeaturesEntity;
import com.braretix.library.api.entity.newhouse.NewHouseListEntity;
import com.braretix.library.api.entity.newhouse.NewHouseListItem;
import com.braretix.library.api.entity.newhouse.detail.NewHouseDetailBean;
import com.mugen.MugenCallbacks;
import com.melbetor.library.util.UIUtil;
import com.melbetor.library.widget.AutoMoreLoadListview;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 功能：热销楼盘列表
 */
@EActivity(R.layout.activity_hot_house_list)
public class HotHouseListActivity extends BaseProjectActivity {

    @ViewById(R.id.ll_filterfeatures)
    LinearLayout mLl_filterfeatures;
    @ViewById(R.id.lv_new_house)
    AutoMoreLoadListview mLv_new_house;
    @ViewById(R.id.new_house_swipeRefreshLayout)
    PtrClassicFrameLayout mPullRefreshLayout;
    @ViewById(R.id.ll_empty)
    View mEmptyView;

    private Context mContext;
    private MapUtils mMapTool;

    /**
     * Set in initConfig and sent with both the feature-tag request and every list request.
     */
    private
    String mCityCode = null; // 当前城市CODE
    private ArrayList<NewHouseListItem> mNewHouseListItems;
    private NewHouseListAdapter mNewHouseListAdapter;
    private NewHouseFilterParam mNewHouseFilterParam; // 用来筛选楼盘的参数
    /**
     * Starts at 1; reset to 1 by pull-to-refresh, quickAutoRefreash and resetFilterConfig, and
     * advanced only by load-more.
     */
    private int pageIndex = 1; // 页码
    private final int ROWSNUM = 15;
    /**
     * While true, the list's isLoading() callback reports a load in progress; it is set before
     * each request and cleared after getNewHouseList finishes, whether the request succeeded or
     * not.
     */
    private boolean isLoading = false;
    /**
     * Total from the last successful response; hasLoadedAllItems compares the adapter count
     * against it, so while it is still 0 any count, even 0, is treated as fully loaded.
     */
    private int itotalNum = 0; // 总数
    /**
     * Minimum interval of 10 000 ms and minimum distance of 15, both passed to the location
     * request.
     */
    private final long minTime = 10 * 1000;
    private final float minDistance = 15;

    private ArrayList<FilterfeaturesItem> mFilterfeaturesItems; // 特色筛选
    /**
     * Kept parallel to mFilterfeaturesItems by index, so entry 0 is the tag view of the first
     * feature; resetFilterConfig walks it to clear highlights.
     */
    private ArrayList<TextView> mFilterfeaturesTextViews; // 存放特色筛选TextView

    /**
     * When true, updateFeatureFilterUI selects the first tag and loads its list as soon as the
     * tags are shown; nothing in this class sets it to false.
     */
    private boolean isNeedSelectedFeature = true; // 是否需要选中第一个特色标签
    /**
     * Code of the currently selected tag; a click on the tag with the same code is ignored, so the
     * list is not reloaded.
     */
    private String mClickTable; // 点击筛选标签对应的code

    public static void jumpToSelf(Context context) {
        // HotHouseListActivity_ is the AndroidAnnotations-generated subclass that injects the
        // views and calls afterview; the plain class would not do that.
        Intent in = new Intent(context, HotHouseListActivity_.class);
        context.startActivity(in);
    }

    @AfterViews
    void afterview() {
        displayPageTitle("热销楼盘");
        // Must run first: it creates mMapTool and mCityCode, which requestLocation and
        // getFeatureFilterData use.
        initConfig(); // 初始化配置，比如声明地图工具类
        // The location fix arrives asynchronously and only updates mLat/mLon and the saved
        // coordinates, so initFilterParam below uses whatever coordinates already exist.
        requestLocation(); // 请求地图定位
        initFilterParam(); // 初始化筛选项，
        initFeatureFilter(); // 特色筛选
        // Last, because its auto-refresh sends a list request that reads mNewHouseFilterParam.
        initListView();
    }


    private void initConfig() {
        mContext = this;
        mMapTool = new MapUtils(mContext);
        mCityCode = FangJiaDpConfig.getInstance().getCurrentCityCode(this);
    }

    private void initListView() {
        mNewHouseListItems = new ArrayList<NewHouseListItem>();
        mNewHouseListAdapter = new NewHouseListAdapter(mContext, mNewHouseListItems);
        mLv_new_house.setAdapter(mNewHouseListAdapter);
        setItemListener();
        // 设置空的view
        mNewHouseListAdapter.setListviewEmptyView(mEmptyView);
        // The adapter must already exist, because the delayed firstAutoRefreash started here calls
        // setViewState on it.
        initPullToRefreah(); // 设置下拉刷新
        initLoadMore();
    }

    /**
     * 设置listview item 点击事件
     */
    private void setItemListener() {
        mLv_new_house.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // 跳转到楼盘详情
                NewHouseListItem clickItem = (NewHouseListItem) mNewHouseListAdapter.getItem(position);
                // The detail bean carries only the summary fields shown in the list: the id is
                // turned into a string, and the remaining slots are passed as empty strings.
                NewHouseDetailBean detailBean = new NewHouseDetailBean(clickItem.getiBuildingID() + "", "",
                        clickItem.getsName(),
                        clickItem.getsPrice(), clickItem.getsUnit(),
                        clickItem.getsRegion(), clickItem.getsImgUrl(),
                        "", "");
                NewHouseDetailActivity.jumpToNewHouseDetailActivity(mContext, detailBean);
            }
        });
    }

    /**
     * 初始化筛选项，后续筛选都会以这个参数来保存和传递
     */
    private void initFilterParam() {
        mNewHouseFilterParam = new NewHouseFilterParam();
        // Cleared before the coordinates are set, so the parameter starts with only location and
        // no region, price, layout, feature or keyword values.
        mNewHouseFilterParam.clearAll();
        // Falls back to coordinates saved by an earlier location fix; if none are saved, both stay
        // null and are sent as null.
        if (mLat == null || mLon == null) {
            CustomLatLng latLng = FangJiaDpConfig.getInstance().getLatLng(mContext);
            if (latLng != null) {
                mLat = latLng.getmLat();
                mLon = latLng.getmLng();
            }
        }
        mNewHouseFilterParam.setLat(mLat);
        mNewHouseFilterParam.setLon(mLon);
    }

    private void initFeatureFilter() {
        mFilterfeaturesItems = new ArrayList<FilterfeaturesItem>();
        mFilterfeaturesTextViews = new ArrayList<TextView>();
        // Runs in the background; both lists above must exist before its result is applied on the
        // UI thread.
        getFeatureFilterData();
    }

    /**
     * 上拉加载更多
     */
    private void initLoadMore() {
        mLv_new_house.setCallBack(new MugenCallbacks() {
            @Override
            public void onLoadMore() {
                // pageIndex is advanced before the request and is rolled back if the request
                // fails, so the next attempt asks for the same page again.
                mLv_new_house.setStartLoadMore(true);
                // Set before the request, so isLoading() reports true until getNewHouseList clears
                // it.
                isLoading = true;
                pageIndex++;
                getNewHouseList(false);
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                boolean flag = false;
                // Example: with itotalNum 40 and 45 rows after three pages of 15, 45 >= 40, so the
                // footer loader is switched off and all items count as loaded.
                if (mNewHouseListAdapter.getCount() >= itotalNum) {
                    mLv_new_house.setStartLoadMore(false);
                    flag = true;
                }
                return flag;
            }
        });
    }

    /**
     * 初始化下拉刷新功能
     */
    private void initPullToRefreah() {
        MaterialHeader header = new MaterialHeader(mContext);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, UIUtil.dip2px(mContext, 15), 0, UIUtil.dip2px(mContext, 10));
        header.setPtrFrameLayout(mPullRefreshLayout);

        mPullRefreshLayout.setEnabledNextPtrAtOnce(true);
        mPullRefreshLayout.setHeaderView(header);
        mPullRefreshLayout.addPtrUIHandler(header);
        // Posted with a 100 ms delay, so it runs after the handler below is installed; autoRefresh
        // then calls onRefreshBegin, which loads page 1.
        firstAutoRefreash(); // 第一次自动刷新
        mPullRefreshLayout.setLastUpdateTimeRelateObject(this);
        mPullRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list itself is cleared only after a successful response
                // (getNewHouseList(true) calls clearAllData), so old rows stay on screen if the
                // refresh fails.
                pageIndex = 1;
                isLoading = true;
                getNewHouseList(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /***
     * 自动刷新
     */
    @UiThread(delay = 100)
    void firstAutoRefreash() {
        mNewHouseListAdapter.setViewState(HBaseAdapter.ViewState.CONTENT);
        mPullRefreshLayout.autoRefresh(false);
    }

    @UiThread(delay = 100)
    void quickAutoRefreash() {
        // Loads page 1 directly behind a loading dialog instead of the pull header; it is used
        // when a feature tag is selected.
        libShowLoadingProgress();
        pageIndex = 1;
        mNewHouseListAdapter.setViewState(HBaseAdapter.ViewState.CONTENT);
        isLoading = true;
        getNewHouseList(true);
    }

    /**
     * 完成刷新
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void completeRefreash() {
        // REUSE runs this at once when already on the UI thread; otherwise it is posted there, as
        // it is when called from getNewHouseList.
        mPullRefreshLayout.refreshComplete();
    }

    /**
     * onLoadMore方法运行结束
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void completeLoadMore() {
        mLv_new_house.setStartLoadMore(false);
    }

    // 后台线程获取楼盘筛选特色
    @Background(id = "getFeatureFilterData")
    void getFeatureFilterData() {
        // Blocking network call on the AndroidAnnotations background executor; a null or failed
        // response hides the tag bar and shows no error.
        NewHouseFilterfeaturesEntity entity = FangjiadpApi.getInstance(mContext).getNewHouseFilterfeatures(mCityCode);
        if (entity != null && entity.isOk() && entity.getData() != null) {
            ArrayList<FilterfeaturesItem> mTableList = entity.getData().getFeatures();
            if (mTableList != null && mTableList.size() > 0 && !mTableList.isEmpty()) {
                // Appends to the items; the list is never cleared, so a second fetch would add
                // duplicates.
                mFilterfeaturesItems.addAll(mTableList);
            }
            // The bar is shown even when the response has no tags; updateFeatureFilterUI then
            // returns without adding views or starting a load.
            setFeatureFilterVisble(true);
            updateFeatureFilterUI();
        } else {
            setFeatureFilterVisble(false);
        }
    }

    @Background(id = "getNewHouseList")
    void getNewHouseList(boolean isRefreash) {
        // All filter fields and coordinates are read at call time, so a tag change made before
        // quickAutoRefreash runs applies to this request.
        NewHouseListEntity entity = FangjiadpApi.getInstance(mContext).postNewHouseList(mCityCode, pageIndex, ROWSNUM,
                mNewHouseFilterParam.getRegionID(), mNewHouseFilterParam.getPriceID(),
                mNewHouseFilterParam.getLayoutID(), mNewHouseFilterParam.getFeatureID(),
                mNewHouseFilterParam.getKeyword(), mNewHouseFilterParam.getLat(),
                mNewHouseFilterParam.getLon());
        if (entity != null && entity.isOk() && entity.getData() != null) {
            if (isRefreash) {
                // This method runs off the UI thread, so clearing and adding are posted to the UI
                // thread; there they run before the later updateListUI notifies the adapter.
                clearAllData();
            } else if (!isRefreash) {
                // Only a successful page load stops the load-more indicator here.
                completeLoadMore();
            }
            // Updated on every successful response, so a filter change that narrows the results
            // also changes the hasLoadedAllItems check.
            itotalNum = entity.getData().getiTotalNum();
            ArrayList<NewHouseListItem> mTableList = entity.getData().getList();
            if (mTableList != null && mTableList.size() > 0 && !mTableList.isEmpty()) {
                addAllData(mTableList);
            }
        } else if (!isRefreash) {
            // A failed refresh needs no rollback because pageIndex is already 1.
            pageIndex--;
        }
        // Runs after both success and failure, so the loading dialog closes, the empty state
        // updates, isLoading is released and the pull header stops in every case.
        updateListUI();
        isLoading = false;
        completeRefreash();
    }

    // 更新楼盘列表页面
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateListUI() {
        libCloseLoadingProgress();
        // The posted clear and add calls queued earlier by getNewHouseList have already run, so
        // this count reflects the new data.
        if (mNewHouseListAdapter.getCount() > 0) {
            mNewHouseListAdapter.setViewState(HBaseAdapter.ViewState.CONTENT);
        } else {
            mNewHouseListAdapter.setViewState(HBaseAdapter.ViewState.EMPTY);
        }
        mNewHouseListAdapter.notifyDataSetChanged();
    }

    // 更新筛选界面
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateFeatureFilterUI() {
        // With no tags, no default selection is made and no list load is started from here.
        if (mFilterfeaturesItems == null || mFilterfeaturesItems.size() <= 0 || mFilterfeaturesItems.isEmpty())
            return;
        for (final FilterfeaturesItem item : mFilterfeaturesItems) {
            // One inflated view per tag, added to the bar in the order the response gave them.
            View mRoot = LayoutInflater.from(mContext).inflate(R.layout.item_new_house_filterfeatures_layout, null);
            final TextView tv_feature_name = (TextView) mRoot.findViewById(R.id.tv_features_name);
            tv_feature_name.setText(item.getsName());
            tv_feature_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 选中后显示红字
                    if (TextUtils.isEmpty(mClickTable) || !mClickTable.equals(item.getsCode())) {
                        // resetFilterConfig greys every tag before this one turns red, and the
                        // parameter is cleared before the feature and coordinates are set, so no
                        // earlier filter field carries over.
                        resetFilterConfig();
                        tv_feature_name.setTextColor(getResources().getColor(R.color.color_new_house_red));
                        mNewHouseFilterParam.clearAll();
                        mNewHouseFilterParam.setFeatureID(item.getsCode());
                        mNewHouseFilterParam.setLat(mLat);
                        mNewHouseFilterParam.setLon(mLon);
                        // quickAutoRefreash is delayed 100 ms, so mClickTable below is already
                        // updated when the request starts.
                        quickAutoRefreash(); // 开始刷新
                        mClickTable = item.getsCode();
                    }
                }
            });
            mLl_filterfeatures.addView(mRoot);
            mFilterfeaturesTextViews.add(tv_feature_name);
        }
        // Mirrors a click on the first tag; index 0 is safe because the list was checked to be
        // non-empty above.
        if (isNeedSelectedFeature) {
            resetFilterConfig();
            mNewHouseFilterParam.clearAll();
            mNewHouseFilterParam.setFeatureID(mFilterfeaturesItems.get(0).getsCode());
            mNewHouseFilterParam.setLat(mLat);
            mNewHouseFilterParam.setLon(mLon);
            mClickTable = mFilterfeaturesItems.get(0).getsCode();
            mFilterfeaturesTextViews.get(0).setTextColor(getResources().getColor(R.color.color_new_house_red));
            quickAutoRefreash(); // 开始刷新
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void clearAllData() {
        mNewHouseListItems.clear();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void addAllData(ArrayList<NewHouseListItem> items) {
        mNewHouseListItems.addAll(items);
    }

    // 设置特色筛选是否显示
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void setFeatureFilterVisble(boolean isShow) {
        if (mLl_filterfeatures != null) {
            mLl_filterfeatures.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 选择其它筛选功能时候重置筛选
     */
    private void resetFilterConfig() {
        pageIndex = 1;
        // The adapter is notified only when there was something to clear.
        if (mNewHouseListItems.size() > 0) {
            mNewHouseListItems.clear();
            mNewHouseListAdapter.notifyDataSetChanged();
        }
        if (mFilterfeaturesTextViews != null) {
            for (TextView tv : mFilterfeaturesTextViews) {
                tv.setTextColor(getResources().getColor(R.color.color_new_house_des_black));
            }
        }
    }

    /**
     * 请求地图定位
     */
    private void requestLocation() {
        // Success overwrites mLat/mLon and saves them in FangJiaDpConfig, where initFilterParam
        // reads them on a later start; failure leaves the current values.
        mMapTool.requestLocation(this, MapConfig.LocationMODE.MULTY, MapConfig.LocationTIME.ONE, minTime, minDistance, new MapUtils.OnLocationListener() {
            @Override
            public void OnLocationSuccess(AMapLocation aMapLocation) {
                // initFilterParam has already copied the old values into the filter, so a fix
                // arriving now reaches requests only after a tag is selected, since that copies
                // mLat/mLon again.
                mLat = Double.toString(aMapLocation.getLatitude());
                mLon = Double.toString(aMapLocation.getLongitude());
                FangJiaDpConfig.getInstance().setLatLng(new CustomLatLng(mLat, mLon), mContext);
            }

            @Override
            public void OnLocationFail() {
            }
        });
    }
}
