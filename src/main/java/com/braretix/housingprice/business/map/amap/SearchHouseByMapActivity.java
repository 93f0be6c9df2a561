/*
 * Shows housing listings on an AMap map, with district summary markers at middle zoom and
 * per-building price markers when zoomed in. Each settled camera move fetches markers for the
 * visible bounds on a background thread and draws them on the UI thread. mMapStatus holds the live
 * markers and the last zoom, and mBuildMakersStatus holds the selected and already-viewed
 * buildings. Tapping a building opens a bottom card pager and a drop-down analyst window. Paging
 * the cards recentres the map and restyles markers, while mSpecialMove stops that move from
 * triggering a refetch. The MapView is forwarded the activity lifecycle calls.
 */
package com.braretix.housingprice.business.map.amap;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.business.map.amap.adapter.HouseBriefInfoAdapter;
import com.braretix.housingprice.business.map.amap.data.BuildMakersStatus;
import com.braretix.housingprice.business.map.amap.data.MapMakersStatus;
import com.braretix.housingprice.business.map.amap.fragment.HouseBriefInfoFragment;
import com.braretix.housingprice.business.map.amap.utils.MapUtils;
import com.braretix.housingprice.business.newhouse.NewHouseDetailActivity;
import com.braretix.housingprice.business.usercenter.utils.UserManager;
import com.braretix.housingprice.widget.ViewPagerForHouseInfo;
import com.braretix.housingprice.widget.map.AnalystPhoneWindow;
import com.braretix.housingprice.widget.map.HouseRegionMaker;
import com.braretix.housingprice.widget.map.HousebuildMaker;
import com.braretix.library.api.FangjiaDpUCApi;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.Analyst.AnalystBean;
import com.braretix.library.api.entity.Analyst.AnalystDetailEntity;
import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.CityListApiEntity;
import com.braretix.library.api.entity.map.BuildItem;
import com.braretix.library.api.entity.map.RegionItem;
import com.braretix.library.api.entity.map.SearchHouseByMapEntity;
import com.braretix.library.api.entity.newhouse.detail.NewHouseDetailBean;
import com.braretix.library.api.entity.usercenter.CollectedEntity;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.melbetor.library.util.DevUtil;
import com.melbetor.library.util.UIUtil;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations generates the SearchHouseByMapActivity_ subclass from this annotation; that
 * subclass inflates the layout and wires the annotated views, background tasks and UI-thread
 * methods, so it is the class to start.
 */
@EActivity(R.layout.activity_search_house_in_map)
public class SearchHouseByMapActivity extends BaseProjectActivity {

    /**
     * The activity must forward onCreate, onResume, onPause, onSaveInstanceState and onDestroy to
     * this view, as the lifecycle overrides below do.
     */
    @ViewById(R.id.amap_map_search_house)
    MapView mMapView;

    /**
     * Serves as the anchor for the analyst window's showAsDropDown, so the window drops down below
     * this header.
     */
    @ViewById(R.id.view_pop_head)
    View mLayoutHead;

    /**
     * Selecting a card page in this pager recentres the map on that building and restyles its
     * marker.
     */
    @ViewById(R.id.viewpager)
    ViewPagerForHouseInfo mViewPager;

    /**
     * 楼盘卡片
     */
    @ViewById(R.id.ll_house_brief_info)
    View mLlHouseBriefInfo;

    /**
     * Taken from mMapView once in initAMap; it stays null until afterViews has run, and every map
     * call assumes it is set.
     */
    AMap mAMap;

    private AMap.OnMapLoadedListener mOnMapLoadedListener = null;
    private AMap.OnCameraChangeListener mOnCameraChangeListener = null;
    private AMap.OnMarkerClickListener mOnMarkerClickListener = null;
    private AMap.OnMapLongClickListener mOnMapLongClickListener = null;

    /**
     * Created on the first building tap and afterwards reused through updatePhoneWindow.
     */
    private AnalystPhoneWindow mAnalystPhoneWindow;
    /**
     * Built lazily on the first building tap. While it is null the pager listeners are not yet
     * installed, and addBuildsInMap skips pushing markers to the cards.
     */
    private HouseBriefInfoAdapter mHouseBriefInfoAdapter;

    /**
     * buildItem和makers状态的管理类
     */
    private BuildMakersStatus mBuildMakersStatus;
    /**
     * Holds only the descriptor created most recently, so onDestroy recycles that one and no
     * other.
     */
    private BitmapDescriptor mBitmapDescriptor = null;

    /**
     * maker 状态管理类
     */
    private MapMakersStatus mMapStatus;

    /**
     * Read in initMapStatus. When it is null, the map uses fixed fallback coordinates and
     * showHouseMarkerInMap uses a fixed city code.
     */
    private CityListApiEntity.CityBean mCityBean = null;

    /**
     * Captured in onCreate so that initMapView can later pass it to MapView.onCreate.
     */
    private Bundle mSavedInstanceState;

    private MapUtils mMapTool;
    /**
     * Filled asynchronously by getDetailAnalystInfo, so an analyst window shown before that
     * request returns gets no default contact.
     */
    private AnalystBean mAnalystBean;

    /**
     * Refreshed on every onResume, so a login made on another screen is seen when the user
     * returns. The collect button checks it.
     */
    private UserInfo mUserInfo;

    /**
     * 设置mSpecialMove=true后，下一次mOnCameraChangeListener回调不会刷新房源。
     * 用于区分由viewpager切换引起的地图移动
     */
    private boolean mSpecialMove = false;

    /**
     * 启动房源地图列表
     *
     * @param context
     */
    public static void jumpToSearchHouseByMapActivity(Context context) {
        // The generated subclass is the one declared to Android, so the intent targets it rather
        // than this class.
        Intent intent = new Intent(context, SearchHouseByMapActivity_.class);
        context.startActivity(intent);
    }

    @AfterViews
    void afterViews() {
        displayPageTitle(getString(R.string.title_search_house_by_map));
        // initData must run before initMapConfig, because mBuildMakersStatus has to exist before
        // the camera callbacks registered there read it.
        initData();
        initMapConfig();
    }

    private void initData() {
        mBuildMakersStatus = new BuildMakersStatus(null, new ArrayList<Marker>());
        getDetailAnalystInfo();
    }

    private void initMapConfig() {
        //地图
        initMapView(mSavedInstanceState);
        // MapView.onCreate in initMapView has to run before getMap hands out the map.
        initAMap(mMapView);
        initMapUI();
        // mMapTool must exist before the listeners fire, since each marker fetch converts the
        // bounds corners through it.
        mMapTool = new MapUtils(this);
        //设置回调监听
        registerMapListener();
        // The listeners are registered before this first camera move so that the move reaches
        // them.
        initMapStatus();
    }

    private void initMapStatus() {
        //设置起始位置，无当前城市时默认上海
        mCityBean = FangJiaDpConfig.getInstance().getmCurrentCityBean(this);
        LatLng latlng;
        if (mCityBean == null) {
            // This fixed fallback position is used only when no current city is configured.
            latlng = new LatLng(31.2382, 121.469);
        } else {
            latlng = new LatLng(mCityBean.getsLat(), mCityBean.getsLon());
        }
        // Zoom 11.5 sits inside the 10–14 band, so the first load requests district markers at
        // level 10.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 11.5f));
    }

    /**
     * 设置amap ui
     */
    private void initMapUI() {
        //缩放按钮
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        //位置
        mAMap.getUiSettings().setLogoPosition(0);
        //比例
        mAMap.getUiSettings().setScaleControlsEnabled(false);
    }

    private void initAMap(MapView mapView) {
        // The guard keeps the map obtained first if initAMap is ever called again.
        if (mAMap == null) {
            mAMap = mapView.getMap();
        }
    }

    private void initMapView(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
    }

    /**
     * 设置地图回调
     */
    private void registerMapListener() {
        //地图加载回调
        mOnMapLoadedListener = new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The first marker load uses whatever camera the map reports once it has loaded,
                // which normally reflects the initMapStatus move.
                CameraPosition cameraPosition = mAMap.getCameraPosition();
                showHouseMarkerInMap(cameraPosition);
            }
        };
        mAMap.setOnMapLoadedListener(mOnMapLoadedListener);

        //地图视角状态变更
        mOnCameraChangeListener = new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                //如果是由viewpager触发移动不发起请求更新房源列表
                if (!mSpecialMove) {
                    showHouseMarkerInMap(cameraPosition);
                    hideAllWindow();
                }
                // After a move by the user, the building that was highlighted is redrawn with the
                // CHECKED style and recorded as viewed, so its selected look is lowered to viewed.
                if (!mSpecialMove && mBuildMakersStatus.getmMarkerSelected() != null) {
                    updateBuildMakerBG(mBuildMakersStatus.getmMarkerSelected(), HousebuildMaker.BuildPoiType.CHECKED);
                    mBuildMakersStatus.addSelectedToCheckedList();
                }

                // The flag is cleared on every settle, so one card swipe suppresses exactly one
                // refetch.
                mSpecialMove = false;

            }
        };
        mAMap.setOnCameraChangeListener(mOnCameraChangeListener);

        //maker点击回调
        mOnMarkerClickListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true stops AMap's default marker handling. Markers that carry neither
                // item type return false and keep the default handling.
                boolean isConsumed = true;
                if (marker.getObject() instanceof RegionItem) {
                    RegionItem regionItem = (RegionItem) marker.getObject();
                    // Coordinates arrive as strings, and parseDouble throws NumberFormatException
                    // if a value is not numeric.
                    LatLng latlng = new LatLng(Double.parseDouble(regionItem.getsLat()), Double.parseDouble(regionItem.getsLon()));
                    // Zoom 14.8 is above 14, so the settle after this 1000 ms animation clears the
                    // districts and requests buildings at level 3.
                    mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 14.8f), 1000, null);
                } else if (marker.getObject() instanceof BuildItem) {
                    BuildItem buildItem = (BuildItem) marker.getObject();
                    showHouseInfo(buildItem);
                } else {
                    isConsumed = false;
                }
                return isConsumed;
            }
        };
        mAMap.setOnMarkerClickListener(mOnMarkerClickListener);

        //地图长按回调
        mOnMapLongClickListener = new AMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {

            }
        };
        mAMap.setOnMapLongClickListener(mOnMapLongClickListener);
    }

    /**
     * 在地图上显示楼盘Marker
     *
     * @param cameraPosition
     */
    private void showHouseMarkerInMap(CameraPosition cameraPosition) {
        String cityCode;
        if (mCityBean != null) {
            // The city code sent to the API comes from the configured city, and a fixed code is
            // used when none is set.
            cityCode = mCityBean.getiCodeID();
        } else {
            cityCode = "12";//默认上海
        }
        if (mMapStatus == null) {
            mMapStatus = new MapMakersStatus();
        }
        // The bounds are read here on the UI thread, before the background request starts.
        LatLngBounds latLngBounds = mAMap.getProjection().getVisibleRegion().latLngBounds;
        //缩放级别过小时清除所有房源
        if (cameraPosition.zoom < 10) {
            clearAllMakers();
        }
        //房源数量超过上限时清除所有房源
        clearAllMakerOverMaxNum();
        //显示楼盘房源列表
        if (cameraPosition.zoom > 14) {
            // Crossing from the district band into the building band clears the districts. With a
            // last zoom of 11.5 and a new zoom of 14.8 the map is cleared, then level 3 is
            // requested.
            if (mMapStatus.getZoomLevel() < 14f) {
                clearAllMakers();
            }
            getSearchHouseByMapApi(cityCode, 3, latLngBounds);
        }
        //显示区域
        if (cameraPosition.zoom > 10 && cameraPosition.zoom < 14) {
            // Entering the district band from outside it clears the map, whether the last zoom was
            // 14.8 or 9. A last zoom of exactly 14 does not clear.
            if (mMapStatus.getZoomLevel() > 14f || mMapStatus.getZoomLevel() < 10) {
                clearAllMakers();
            }
            getSearchHouseByMapApi(cityCode, 10, latLngBounds);
        }
        //保存状态
        mMapStatus.setZoomLevel(cameraPosition.zoom);
    }

    private void clearAllMakerOverMaxNum() {
        // Counts only the markers tracked in mMapStatus.
        int MarkerNum = 0;
        if (mMapStatus.getRegionMarkers() != null) {
            MarkerNum += mMapStatus.getRegionMarkers().size();
        }
        if (mMapStatus.getBuildMarkers() != null) {
            MarkerNum += mMapStatus.getBuildMarkers().size();
        }
        DevUtil.v("dev.tester", "Marker number : " + MarkerNum);
        if (MarkerNum > 200) {
            clearAllMakers();
        }
    }

    /**
     * 清除所有楼盘
     */
    private void clearBuilds() {
        if (mMapStatus != null && mMapStatus.getBuildMarkers() != null) {
            // Each tracked marker is removed from the map and destroyed, and then the list is
            // emptied.
            for (Marker marker : mMapStatus.getBuildMarkers()) {
                if (marker != null) {
                    marker.remove();
                }
                if (marker != null) {
                    marker.destroy();
                }
            }
            mMapStatus.clearBuildMarker();
        }
    }

    /**
     * 清除所有区域
     */
    private void clearRegions() {

        if (mMapStatus != null && mMapStatus.getRegionMarkers() != null) {
            for (Marker marker : mMapStatus.getRegionMarkers()) {
                if (marker != null) {
                    marker.remove();
                }
                if (marker != null) {
                    marker.destroy();
                }
            }
            mMapStatus.clearRegionMarker();
        }
    }

    @UiThread
    public void clearAllMakers() {
        clearRegions();
        clearBuilds();
        if (mAMap != null) {
            mAMap.clear();
        }
    }

    @UiThread
    void clearRegionMakers() {
        clearRegions();
    }

    @UiThread
    void clearBuildMakers() {
        clearBuilds();
    }

    @Background(id = "getSearchHouseByMap")
    void getSearchHouseByMapApi(String cityCode, int markerLevl, LatLngBounds latLngBounds) {
        // The southwest and northeast corners of the visible bounds are converted by mMapTool
        // before they are sent.
        SearchHouseByMapEntity entity = FangjiadpApi.getInstance(mContext).postSearchHouseByMapInfo(cityCode, markerLevl, mMapTool.latLng2CustomLatlng(latLngBounds.southwest), mMapTool.latLng2CustomLatlng(latLngBounds.northeast), FangJiaDpConfig.getInstance().getEvaluateLpCoverWidth(mContext), FangJiaDpConfig.getInstance().getEvaluateLpCoverHeight(mContext), 0, 0);
        if (commonDealWithNetData(entity, false)) {
            // Each list is applied only when it is non-empty, so an empty or failed response
            // leaves the previous markers on the map.
            if (entity.getData().getRegionList() != null && !entity.getData().getRegionList().isEmpty()) {
                addRegionsInMap(entity.getData().getRegionList());
            }
            if (entity.getData().getBuildList() != null && !entity.getData().getBuildList().isEmpty()) {
                addBuildsInMap(entity.getData().getBuildList());
            }
        }
    }

    @UiThread
    void addBuildsInMap(ArrayList<BuildItem> buildItems) {
        // The new markers are created first, then the previously tracked buildings are removed,
        // and the tracked list is swapped for the new set.
        ArrayList<Marker> makers = new ArrayList<>();
        for (BuildItem buildItem : buildItems) {
            makers.add(addBuildInMap(buildItem));
        }
        clearBuilds();
        mMapStatus.getBuildMarkers().clear();
        mMapStatus.getBuildMarkers().addAll(makers);
        // When the card pager already exists, it is repointed at the new marker list.
        if (mViewPager != null && mHouseBriefInfoAdapter != null) {
            mHouseBriefInfoAdapter.setData(mMapStatus.getBuildMarkers());
        }
    }

    private Marker addBuildInMap(BuildItem buildItem) {
        HousebuildMaker housebuildMaker = new HousebuildMaker(this);
        housebuildMaker.setPriceNum(buildItem.getsPrice());
        housebuildMaker.setPriceUnit(buildItem.getsPriceUnit());
        // Every building starts with the default style and is upgraded to CHECKED if it was viewed
        // before, so the viewed look survives a refetch.
        housebuildMaker.setMarkerBG(HousebuildMaker.BuildPoiType.DEFAULT);
        if (mBuildMakersStatus.isCheckedMaker(buildItem)) {
            housebuildMaker.setMarkerBG(HousebuildMaker.BuildPoiType.CHECKED);
        }
        // The icon is rendered from the inflated view. The item is stored on the marker so that
        // the click listener can dispatch on its type.
        mBitmapDescriptor = BitmapDescriptorFactory.fromView(housebuildMaker);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(mBitmapDescriptor);
        LatLng latlng = new LatLng(Double.parseDouble(buildItem.getsLat()), Double.parseDouble(buildItem.getsLon()));
        markerOptions.position(latlng);
        markerOptions.visible(true);
        Marker tMarker = mAMap.addMarker(markerOptions);
        tMarker.setObject(buildItem);
        return tMarker;
    }

    @UiThread
    void addRegionsInMap(ArrayList<RegionItem> regionItems) {
        // Works like addBuildsInMap for district markers, without any card update.
        ArrayList<Marker> makers = new ArrayList<>();
        for (RegionItem regionItem : regionItems) {
            makers.add(addRegionInMap(regionItem));
        }
        clearRegions();
        mMapStatus.getRegionMarkers().clear();
        mMapStatus.getRegionMarkers().addAll(makers);
    }

    private Marker addRegionInMap(RegionItem regionItem) {
        HouseRegionMaker houseRegionMaker = new HouseRegionMaker(this);
        houseRegionMaker.setMarkerDes(regionItem.getsName());
        houseRegionMaker.setHouseNum(regionItem.getsOnSaleNum());
        mBitmapDescriptor = BitmapDescriptorFactory.fromView(houseRegionMaker);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(mBitmapDescriptor);
        LatLng latlng = new LatLng(Double.parseDouble(regionItem.getsLat()), Double.parseDouble(regionItem.getsLon()));
        markerOptions.position(latlng);
        markerOptions.visible(true);
        Marker tMarker = mAMap.addMarker(markerOptions);
        tMarker.setObject(regionItem);
        return tMarker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mSavedInstanceState = savedInstanceState;
    }

    @Background(id = "getAnalystInfo")
    void getDetailAnalystInfo() {
        // An analyst id of 0 means none is configured, and no request is made.
        int analystID = FangJiaDpConfig.getInstance().getAnalystID(mContext);
        if (analystID != 0) {
            AnalystDetailEntity entity = FangjiadpApi.getInstance(mContext).postAnanlystDetailInfo(String.valueOf(analystID));
            if (commonDealWithNetData(entity)) {
                mAnalystBean = entity.getData();
            }
        }
    }

    @UiThread
    void showHouseInfo(BuildItem buildItem) {
        // The cards show every current building marker and open on the one that was tapped.
        showHouseBriefInfoBottomWindow(mMapStatus.getBuildMarkers(), buildItem);
        showAnalystPhoneWindow(buildItem);
    }

    private void hideAllWindow() {
        // Called on every normal camera settle, so moving the map closes the cards and the analyst
        // window.
        hideHouseBriefInfoBottomWindow();
        hideAnalystPhoneWindow();
    }

    /**
     * 隐藏楼盘置业顾问窗口
     */
    private void hideAnalystPhoneWindow() {
        if (mAnalystPhoneWindow != null && mAnalystPhoneWindow.isShowing()) {
            mAnalystPhoneWindow.dismiss();
        }
    }

    /**
     * 显示楼盘置业顾问窗口
     */
    @UiThread(delay = 300)
    void showAnalystPhoneWindow(BuildItem buildItem) {
        if (buildItem != null) {
            // The configured analyst is copied into the item when any of the four contact fields
            // is empty. This changes the BuildItem itself, so later shows of it keep these values.
            if (!isHaveAnalyst(buildItem) && mAnalystBean != null) {
                buildItem.setsAnalystImgUrl(mAnalystBean.getsAvataImg());
                buildItem.setsAnalystName(mAnalystBean.getsName());
                buildItem.setsAnalystTitle(mAnalystBean.getsTitle());
                buildItem.setsAnalystTel(mAnalystBean.getsTel());
            }
            if (mAnalystPhoneWindow == null) {
                mAnalystPhoneWindow = new AnalystPhoneWindow(mContext, buildItem);
            } else {
                mAnalystPhoneWindow.updatePhoneWindow(buildItem);
            }
            // A delayed call that lands after the activity has finished does not try to show a
            // popup on it.
            if (!isActivityFinished(this)) {
                mAnalystPhoneWindow.showAsDropDown(mLayoutHead);
            }
        }
    }

    /**
     * 显示底部卡片列表窗口
     */
    @UiThread
    void showHouseBriefInfoBottomWindow(ArrayList<Marker> makers, BuildItem buildItem) {
        if (makers == null) {
            return;
        }
        if (mLlHouseBriefInfo != null) {
            mLlHouseBriefInfo.setVisibility(View.VISIBLE);
        }

        if (mHouseBriefInfoAdapter == null) {
            //设置layout
            int height = UIUtil.getWindowHeight(mContext) * 1 / 3;//1/3屏幕
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            mLlHouseBriefInfo.setLayoutParams(lp);
            mHouseBriefInfoAdapter = new HouseBriefInfoAdapter(getSupportFragmentManager());
            mHouseBriefInfoAdapter.setClickListener(new HouseBriefInfoFragment.ClickListener() {
                @Override
                public void clickView(BuildItem buildItem) {
                    //跳转到楼盘详情
                    if (buildItem != null) {
                        // The detail screen is built from the fields the map item carries, with
                        // empty strings for the rest.
                        NewHouseDetailBean newHouseDetailBean = new NewHouseDetailBean(
                                String.valueOf(buildItem.getiCodeID()),
                                "", buildItem.getsName(), buildItem.getsPrice(),
                                buildItem.getsPriceUnit(), buildItem.getsAddress(),
                                buildItem.getsHeadImgUrl(), "", "");
                        NewHouseDetailActivity.jumpToNewHouseDetailActivity(mContext, newHouseDetailBean);

                    }
                }

                @Override
                public void clickCollect(String iCodeID) {

                    //UC收藏楼盘
                    if (checkUserInfo(mUserInfo)) {
                        onClickCollectLp(iCodeID);
                    } else {
                        libShowToast(R.string.setting_login_first);
                    }
                }
            });
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // Tracks whether the pager settled after a drag. Reaching IDLE without SETTLING
                // means the drag did not change the page.
                boolean isScrolled = false;

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    myOnPageSelectedLogic(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            isScrolled = false;
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:
                            isScrolled = true;
                            break;
                        case ViewPager.SCROLL_STATE_IDLE:
                            // A drag that fails to move past the last card jumps to the first, and
                            // one that fails at the first card jumps to the last. With 5 cards,
                            // pulling past index 4 lands on index 0.
                            if (mViewPager.getCurrentItem() == mViewPager.getAdapter().getCount() - 1 && !isScrolled) {
                                mViewPager.setCurrentItem(0, false);
                            } else if (mViewPager.getCurrentItem() == 0 && !isScrolled) {
                                mViewPager.setCurrentItem(mViewPager.getAdapter().getCount() - 1, false);
                            }
                            break;
                    }
                }
            });
        }
        // The adapter is set again on every show, after which its data is replaced with the
        // current markers.
        mViewPager.setAdapter(mHouseBriefInfoAdapter);
        mViewPager.setPagingEnabled(true);
        mHouseBriefInfoAdapter.setData(makers);

        // Finds the card for the tapped building by matching iCodeID, and stops at the first
        // match.
        for (int i = 0; i < mHouseBriefInfoAdapter.getMarkers().size(); ++i) {
            BuildItem item = (BuildItem) mHouseBriefInfoAdapter.getMarkers().get(i).getObject();
            if (buildItem.getiCodeID() == item.getiCodeID()) {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(i);
                    //第0页时setCurrentItem不会触发onPageSelected，手动调用
                    if (i == 0) {
                        myOnPageSelectedLogic(0);
                    }
                    DevUtil.v("dev.tester", String.format("setpage index:%d,size:%d", i, mHouseBriefInfoAdapter.getMarkers().size()));
                }
                break;
            }
        }
    }

    private void myOnPageSelectedLogic(int position) {
        DevUtil.v("dev.tester", String.format("on page:%d,size:%d", position, mHouseBriefInfoAdapter.getMarkers().size()));
        if (mViewPager != null && mMapStatus != null && mMapStatus.getBuildMarkers() != null && mMapStatus.getBuildMarkers().size() > 0) {
            // This is set before the animation, so the camera settle that follows skips the
            // refetch.
            mSpecialMove = true;
            // The position indexes the adapter's marker list, which must line up with the pager
            // pages.
            BuildItem item = (BuildItem) mHouseBriefInfoAdapter.getMarkers().get(position).getObject();
            LatLng latlng = new LatLng(Double.parseDouble(item.getsLat()), Double.parseDouble(item.getsLon()));
            // changeLatLng recentres the map and keeps the current zoom.
            mAMap.animateCamera(CameraUpdateFactory.changeLatLng(latlng));
            hideAnalystPhoneWindow();
            showAnalystPhoneWindow(item);
            //更新选中maker背景
            if (mMapStatus != null && mMapStatus.getBuildMarkers() != null && mMapStatus.getBuildMarkers().size() > 0) {
                Marker marker = mHouseBriefInfoAdapter.getMarkers().get(position);
                // When a different marker is chosen, it is redrawn as SELECTED and the previous
                // selection as CHECKED, and the status object records the change.
                if (!mBuildMakersStatus.isSelected(marker)) {
                    updateBuildMakerBG(marker, HousebuildMaker.BuildPoiType.SELECTED);
                    updateBuildMakerBG(mBuildMakersStatus.getmMarkerSelected(), HousebuildMaker.BuildPoiType.CHECKED);
                    mBuildMakersStatus.updateMarkerCheckedList(marker);
                }
            }

        }
    }

    /**
     * 隐藏底部卡片
     */
    @UiThread
    void hideHouseBriefInfoBottomWindow() {
        if (mLlHouseBriefInfo != null) {
            mLlHouseBriefInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the collect request off the UI thread and shows a toast only when the response is
     * accepted.
     */
    @Background(id = "user_collect_lp")
    void onClickCollectLp(String xfID) {
        BaseApiEntity entity = FangjiaDpUCApi.getInstance(mContext).postAddCollect(mUserInfo, CollectedEntity.CollectType.NEWHOUSE.value(), xfID);
        if (commonDealWithNetData(entity)) {
            libShowToast("收藏成功！");
        }
    }

    /**
     * Restyles a building by removing and destroying the given marker, then adding a new marker at
     * the same spot with the same item and the requested style.
     */
    private void updateBuildMakerBG(Marker marker, HousebuildMaker.BuildPoiType buildPoiType) {
        if (marker != null && marker.getObject() != null) {
            BuildItem buildItem = (BuildItem) marker.getObject();
            if (buildItem != null) {
                HousebuildMaker housebuildMaker = new HousebuildMaker(this);
                housebuildMaker.setPriceNum(buildItem.getsPrice());
                housebuildMaker.setPriceUnit(buildItem.getsPriceUnit());
                housebuildMaker.setMarkerBG(buildPoiType);
                mBitmapDescriptor = BitmapDescriptorFactory.fromView(housebuildMaker);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.icon(mBitmapDescriptor);
                LatLng latlng = new LatLng(Double.parseDouble(buildItem.getsLat()), Double.parseDouble(buildItem.getsLon()));
                markerOptions.position(latlng);
                markerOptions.visible(true);
                if (marker != null) {
                    marker.remove();
                }
                if (marker != null) {
                    marker.destroy();
                }
                Marker tMarker = mAMap.addMarker(markerOptions);
                tMarker.setObject(buildItem);
                tMarker.setPerspective(true);
            }
        }
    }

    /**
     * 点击位置是否会被窗口遮挡
     *
     * @param marker
     * @return boolean
     */
    private boolean isCoveredByPopWindow(Marker marker) {
        if (marker != null && marker.getPosition() != null) {
            int y = UIUtil.getWindowHeight(mContext) * 2 / 3 - UIUtil.dip2px(mContext, 50);
            LatLng latlng = marker.getPosition();
            Point point = mAMap.getProjection().toScreenLocation(latlng);
            if (point.y > y) {
                return true;
            }
        }
        return false;
    }

    private boolean isInLatLngBounds(LatLng latlng, LatLngBounds latLngBounds) {
        return latlng != null && latLngBounds != null && latLngBounds.contains(latlng);
    }

    private boolean isHaveAnalyst(BuildItem buildItem) {
        // All four contact fields must be non-empty for the item to count as having an analyst.
        return buildItem != null &&
                !TextUtils.isEmpty(buildItem.getsAnalystName()) &&
                !TextUtils.isEmpty(buildItem.getsAnalystImgUrl()) &&
                !TextUtils.isEmpty(buildItem.getsAnalystTel()) &&
                !TextUtils.isEmpty(buildItem.getsAnalystTitle());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // The user info is reloaded on each resume.
        mUserInfo = UserManager.getInstance().getUserInfo(app);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Tears down the tracked markers and the analyst popup along with the map view.
        clearAllMakers();
        hideAnalystPhoneWindow();
        //回收bitmap空间
        if (mBitmapDescriptor != null) {
            // Only the descriptor stored last is recycled here.
            mBitmapDescriptor.recycle();
        }
    }
}
