/*
 * Shows a building on an AMap map together with nearby facilities found by keyword POI searches
 * within 1000 meters, grouped into five selectable categories. jumpToMapNearByActivity packs a
 * category code and a MapPoiItem into the intent. afterView reads them, sets up the map, draws the
 * building marker, searches the preselected category and wires a route button. Each category maps
 * to one or two keywords, and each keyword's markers are kept in their own list so that switching
 * category can remove the others. Results arrive asynchronously in myOnPoiSearchListener, and
 * tapping a result marker shows an info window filled by render.
 */
package com.braretix.housingprice.business.map.amap;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.business.map.amap.data.MapConfig;
import com.braretix.housingprice.business.map.amap.data.MapPoiItem;
import com.braretix.housingprice.util.iconfont.FangjiadpIcon;
import com.braretix.housingprice.widget.map.MapConditionItemView;
import com.braretix.library.api.entity.CityListApiEntity;
import com.braretix.library.api.entity.map.CustomLatLng;
import com.melbetor.library.util.iconfont.IconfontUtil;
import com.melbetor.library.util.iconfont.depend.Icon;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_map_nearby)
public class MapNearByActivity extends BaseProjectActivity implements AMap.InfoWindowAdapter{

    /**
     * Its lifecycle methods are forwarded from onCreate (through initMapView), onResume, onPause,
     * onSaveInstanceState and onDestroy.
     */
    @ViewById(R.id.map_detail_amap)
    MapView mMapView;
    /**
     * Obtained once from mMapView in initAMap. It must exist before setBuilding, getMarker and the
     * listener registration use it.
     */
    AMap mAMap;

    @ViewById(R.id.mci_traffic)
    MapConditionItemView mMci_traffic;
    @ViewById(R.id.mci_education)
    MapConditionItemView mMci_education;
    @ViewById(R.id.mci_life)
    MapConditionItemView mMci_live;
    @ViewById(R.id.mci_health)
    MapConditionItemView mMci_health;
    @ViewById(R.id.mci_catering)
    MapConditionItemView mMci_catering;

    /**
     * Kept by onCreate so that initMapConfig can pass it to mMapView.onCreate.
     */
    private Bundle mSavedInstanceState;
    /**
     * Overwritten by every startSearchPoi call. For categories with two keywords it ends up
     * holding the second query.
     */
    private PoiSearch.Query mQuery;
    private PoiSearch mPoiSearch;
    /**
     * Category code from the intent. It decides which item is highlighted and searched first.
     */
    private int mPoiType;
    /**
     * The building shown at the map center. While it is null, setBuilding, initSearchPOI and the
     * route button all do nothing (the route button is hidden instead).
     */
    private MapPoiItem mMapPoiItem;
    private Marker mMarkerCenter;
    private CityListApiEntity.CityBean mCityInfo;
    /**
     * Radius of the circular search bound built around the building in startSearchPoi.
     */
    private final int RADIUS_IN_METERS=1000;
    //配套设施的marker对象
    private List<Marker> mBusMarkerList;
    /**
     * Each list holds the markers added for one keyword, so a whole keyword group can be removed
     * from the map and forgotten in one step.
     */
    private List<Marker> mSubWayMarkerList;
    private List<Marker> mEducationMarkerList;
    private List<Marker> mBankMarkerList;
    private List<Marker> mSurperMarketMarkerList;
    private List<Marker> mHospitalMarkerList;
    private List<Marker> mBodyBuildingMarkerList;
    private List<Marker> mFoodMarkerList;

    //交通地铁关键字
    private String keyword_bus="公交";
    /**
     * The keywords serve twice: as the search text and, in addPoiAfterSearch, as the test that
     * decides which marker list and icon a result belongs to.
     */
    private String keyword_subway="地铁";
    //教育关键字
    private String keyword_education="学校";
    //生活配套关键字
    private String keyword_bank="银行";
    private String keyword_surper_market="超市";
    //医疗关键字
    private String keyword_hospital="医院";
    private String keyword_body_building="健身";
    //餐饮
    private String keyword_catering="餐饮";

    /**
     * One listener instance is shared by every PoiSearch, so results from all keywords reach the
     * same callback.
     */
    private myOnPoiSearchListener mOnPoiSearchListener=new myOnPoiSearchListener();

    /**
     * 跳转页面
      * @param context
     * @param poiType
     * @param mapPoiItem
     */
    public static void jumpToMapNearByActivity(Context context, int poiType, MapPoiItem mapPoiItem) {
        // Targets the generated MapNearByActivity_ subclass, whose lifecycle methods call the
        // injection and afterView.
        Intent intent = new Intent(context, MapNearByActivity_.class);
        Bundle bundle=new Bundle();
        // getBuildingInfo reads these two keys back, so they must match exactly.
        bundle.putInt("key_poi_type",poiType);
        bundle.putParcelable("key_poi_item",mapPoiItem);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @AfterViews
    void afterView() {
        // Order matters. The map is created before setBuilding adds a marker, the intent is read
        // before anything uses mMapPoiItem, and the marker lists exist before the searches can
        // fill them.
        displayPageTitle(getString(R.string.title_map_nearby));
        mContext=this;
        mCityInfo= FangJiaDpConfig.getInstance().getmCurrentCityBean(mContext);
        initMapConfig();
        initUI();
        getBuildingInfo();
        registerClickListener();
        initPoiMarkerList();
        setBuilding();
        initSearchPOI(mPoiType,mMapPoiItem);
        initRoutePlan();
    }

    /**
     * 初始化路径规划
     */
    private void initRoutePlan(){

        //设置字体图标
        IconfontUtil.setIcon(mContext, tvRight, "ff0000", 24, new Icon[]{FangjiadpIcon.MAP_ROUTE_PLAN_IC});
        // A URL is built only if both the stored user location and the building supply lat and
        // lng. Otherwise the route button is hidden.
        String locationLat=null;
        String locationLng=null;
        String poiLat=null;
        String poiLng=null;
        CustomLatLng latlng = FangJiaDpConfig.getInstance().getLatLng(mContext);
        if(latlng !=null){
            locationLat = latlng.getmLat();
            locationLng = latlng.getmLng();
        }
        if(mMapPoiItem != null){
            poiLat = mMapPoiItem.getLat();
            poiLng=mMapPoiItem.getLng();
        }
        if(locationLat!=null && locationLng!=null && poiLat!=null && poiLng!=null) {
            // Coordinates are inserted as the stored strings, as latitude,longitude pairs for the
            // start and the end point.
            final String url = String.format("http://m.amap.com/?from=%s,%s&to=%s,%s", locationLat, locationLng, poiLat, poiLng);
            //设置路径规划监听事件
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(url);
                    // ACTION_VIEW hands the URL to whatever app handles it, normally a browser.
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }
            });
        }else {
            tvRight.setVisibility(View.GONE);
        }
    }

    /**
     * 在地图中设置楼盘名称显示
     */
    private void setBuilding(){
        // The building needs both coordinates. A non-numeric string would make parseDouble below
        // throw.
        if(mMapPoiItem==null || mMapPoiItem.getLat()==null || mMapPoiItem.getLng()==null){
            return;
        }
        LatLng latLng=new LatLng(Double.parseDouble(mMapPoiItem.getLat()),Double.parseDouble(mMapPoiItem.getLng()));
        // Zoom level 17 is used so that the 1000 meter search area around the building stays in
        // view.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17.0F));
        TextView view=new TextView(mContext);
        view.setBackgroundResource(R.drawable.icon_place_bg);
        view.setTextColor(Color.WHITE);
        view.setText(mMapPoiItem.getName());
        // The building label is a TextView turned into a bitmap icon. This marker gets no
        // setObject, so the click listener and getInfoWindow leave it without a custom info
        // window.
        mBitmapDescriptor= BitmapDescriptorFactory.fromView(view);
        MarkerOptions markerOptions=new MarkerOptions();
        markerOptions.icon(mBitmapDescriptor);
        markerOptions.position(latLng);
        mMarkerCenter=  mAMap.addMarker(markerOptions);
    }

    private void searchTrafficPoi(){
        // Markers of the chosen category are kept while every other category's markers are
        // removed. Then one search per keyword is started, and each search returns separately.
        clearOtherPoiMarkers(MapConfig.POIType.TRAFFIC.getCode());
        startSearchPoi(keyword_subway,"",mCityInfo.getsName(),mMapPoiItem.getLat(),mMapPoiItem.getLng());
        startSearchPoi(keyword_bus,"",mCityInfo.getsName(),mMapPoiItem.getLat(),mMapPoiItem.getLng());
    }
    private void searchEducationPoi(){
        clearOtherPoiMarkers(MapConfig.POIType.EDUCATION.getCode());
        startSearchPoi(keyword_education,"",mCityInfo.getsName(),mMapPoiItem.getLat(),mMapPoiItem.getLng());
    }
    private void searchLifePoi(){
        clearOtherPoiMarkers(MapConfig.POIType.LIFE.getCode());
        startSearchPoi(keyword_surper_market,"",mCityInfo.getsName(),mMapPoiItem.getLat(),mMapPoiItem.getLng());
        startSearchPoi(keyword_bank,"",mCityInfo.getsName(),mMapPoiItem.getLat(),mMapPoiItem.getLng());
    }
    private void searchHealthPoi(){
        clearOtherPoiMarkers(MapConfig.POIType.HEALTH.getCode());
        startSearchPoi(keyword_hospital,"",mCityInfo.getsName(),mMapPoiItem.getLat(),mMapPoiItem.getLng());
        startSearchPoi(keyword_body_building,"",mCityInfo.getsName(),mMapPoiItem.getLat(),mMapPoiItem.getLng());
    }
    private void searchFoodPoi(){
        clearOtherPoiMarkers(MapConfig.POIType.FOOD.getCode());
        startSearchPoi(keyword_catering,"",mCityInfo.getsName(),mMapPoiItem.getLat(),mMapPoiItem.getLng());
    }

    /**
     * 接收需要的楼盘信息
     */
    private void getBuildingInfo(){
        // When a key is missing, the field keeps its default. For mPoiType that is 0, so a
        // category is preselected only if one of the codes is 0.
        if(getIntent()!=null) {
            if (getIntent().hasExtra("key_poi_type"))
                try {
                    // The TRAFFIC default is used only when the key exists but does not hold an
                    // int.
                    mPoiType = getIntent().getIntExtra("key_poi_type", MapConfig.POIType.TRAFFIC.getCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            if (getIntent().hasExtra("key_poi_item"))
                try {
                    mMapPoiItem=getIntent().getParcelableExtra("key_poi_item");
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * 页面初始化选项
     * @param poiType
     * @param mapPoiItem
     */
    private void initSearchPOI(int poiType,MapPoiItem mapPoiItem){
        // Without a building there is no search center, so nothing is selected or searched.
        if(mMapPoiItem==null){
            return;
        }
        // The code is compared against each of the five categories in turn. At most one branch
        // matches, which highlights that item and starts its searches.
        if(poiType== MapConfig.POIType.TRAFFIC.getCode()){
            updateItemStatus(mMci_traffic);
            searchTrafficPoi();
        }
        if(poiType== MapConfig.POIType.EDUCATION.getCode()){
            updateItemStatus(mMci_education);
            searchEducationPoi();
        }
        if(poiType==MapConfig.POIType.LIFE.getCode()){
            updateItemStatus(mMci_live);
            searchLifePoi();
        }
        if(poiType==MapConfig.POIType.HEALTH.getCode()){
            updateItemStatus(mMci_health);
            searchHealthPoi();
        }
        if(poiType==MapConfig.POIType.FOOD.getCode()){
            updateItemStatus(mMci_catering);
            searchFoodPoi();
        }
    }

    /**
     * 更新单个Item状态
     * @param itemView
     */
    private void updateItemStatus(MapConditionItemView itemView){
        // Selected items are red. initItemColor resets all items to white before a new selection.
        itemView.setIsSelected(true);
        itemView.setItemColor(getResources().getColor(R.color.lib_red));
    }

    /**
     * 设置item点击事件
     * @param itemView
     * @param poiType
     */
    private void setClickListener(final MapConditionItemView itemView,final int poiType){
        itemView.setOnItemClick(new MapConditionItemView.ItemClickListener() {
            @Override
            public void ItemClick() {
                // On a click, every item is first cleared and whitened, and then initSearchPOI
                // highlights and searches only the clicked category.
                initItemStatus();
                initItemColor(getResources().getColor(R.color.white));
                initSearchPOI(poiType,null);
            }
        });
    }

    /**
     * 注册事件
     */
    private void registerClickListener(){
        // Each item is bound to its category code. initSearchPOI uses the same pairing of code and
        // view.
        setClickListener(mMci_traffic,MapConfig.POIType.TRAFFIC.getCode());
        setClickListener(mMci_education,MapConfig.POIType.EDUCATION.getCode());
        setClickListener(mMci_live,MapConfig.POIType.LIFE.getCode());
        setClickListener(mMci_health,MapConfig.POIType.HEALTH.getCode());
        setClickListener(mMci_catering,MapConfig.POIType.FOOD.getCode());
    }

    /**
     * 初始化UI样式
     */
    private void initUI(){
        initItemText();
        // White is the unselected color. updateItemStatus later paints the active item red.
        initItemColor(getResources().getColor(R.color.white));
    }

    /**
     * 初始化item文本内容
     */
    private void initItemText(){
       mMci_traffic.initItem(getString(R.string.label_map_traffic), FangjiadpIcon.MAP_TRAFFIC);
       mMci_education.initItem(getString(R.string.label_map_education),FangjiadpIcon.MAP_EDUCATION);
       mMci_live.initItem(getString(R.string.label_map_live),FangjiadpIcon.MAP_LIVE);
       mMci_health.initItem(getString(R.string.label_map_health),FangjiadpIcon.MAP_HEALTH);
       mMci_catering.initItem(getString(R.string.label_map_catering),FangjiadpIcon.MAP_CATERING);
    }

    /**
     * 初始化筛选项状态
     */
    private void initItemStatus(){
        mMci_traffic.setIsSelected(false);
        mMci_education.setIsSelected(false);
        mMci_live.setIsSelected(false);
        mMci_health.setIsSelected(false);
        mMci_catering.setIsSelected(false);
    }

    /**
     * 初始化筛选项颜色
     * @param color
     */
    private void initItemColor(int color){
        mMci_traffic.setItemColor(color);
        mMci_education.setItemColor(color);
        mMci_live.setItemColor(color);
        mMci_health.setItemColor(color);
        mMci_catering.setItemColor(color);
    }

    /**
     * 配套设施marker列表
     */
    private void initPoiMarkerList(){
        // The null checks make repeated calls keep the existing lists and the markers they track.
        if(mBusMarkerList==null)
            mBusMarkerList=new ArrayList<Marker>();
        if(mSubWayMarkerList==null)
            mSubWayMarkerList=new ArrayList<Marker>();
        if(mEducationMarkerList==null)
            mEducationMarkerList=new ArrayList<Marker>();
        if(mBankMarkerList==null)
            mBankMarkerList=new ArrayList<Marker>();
        if(mSurperMarketMarkerList==null)
            mSurperMarketMarkerList=new ArrayList<Marker>();
        if(mHospitalMarkerList==null)
            mHospitalMarkerList=new ArrayList<Marker>();
        if(mBodyBuildingMarkerList==null)
            mBodyBuildingMarkerList=new ArrayList<Marker>();
        if(mFoodMarkerList==null)
            mFoodMarkerList=new ArrayList<Marker>();
    }

    /**
     * 初始化地图配置
     */
    private void initMapConfig(){
        //初始化地图view
        initMapView(mSavedInstanceState);
        //初始化aMap地图控制器
        initAMap(mMapView);
        //初始化UI设置
        initMapUI();
        //注册监听事件
        registerMapListener();
        //设置自定义InfoWindow
        mAMap.setInfoWindowAdapter(this);
    }

    //初始化UI设置
    private void initMapUI(){
        //隐藏地图放大缩小控件
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        //设置高德logo位置
        mAMap.getUiSettings().setLogoPosition(0);
        //隐藏地图比例尺
        mAMap.getUiSettings().setScaleControlsEnabled(false);
    }


    //初始化第三方地图控制器
    private void initAMap(MapView mapView){
        // The controller is fetched only once. Later calls keep the existing instance.
        if(mAMap==null){
            mAMap=mapView.getMap();
        }
    }

    //初始化 地图view
    private void initMapView(Bundle savedInstanceState){
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored for initMapConfig, which afterView calls after onCreate has run.
        mSavedInstanceState=savedInstanceState;
    }

    /**
     * 开始搜索poi
     * @param keyword
     * @param poiType
     * @param cityCode
     * @param lat
     * @param lng
     */
    private void startSearchPoi(String keyword, String poiType, String cityCode,String lat,String lng){
        // Page size 100 with page 0 requests only the first page, so at most 100 results come back
        // per keyword.
        mQuery=new PoiSearch.Query(keyword,poiType,cityCode);
        mQuery.setPageSize(100);
        mQuery.setPageNum(0);
        mPoiSearch=new PoiSearch(this,mQuery);
        // Without coordinates no listener or bound is set and the search is never sent, so no
        // callback arrives.
        if(lat!=null && lng!=null){
            LatLonPoint latLonPoint=new LatLonPoint(Double.parseDouble(lat),Double.parseDouble(lng));
            mPoiSearch.setOnPoiSearchListener(mOnPoiSearchListener);
            // Limits results to a circle of RADIUS_IN_METERS around the building.
            mPoiSearch.setBound(new PoiSearch.SearchBound(latLonPoint,RADIUS_IN_METERS,true));
            mPoiSearch.searchPOIAsyn();
        }
    }

    /**
     * 结果回调
     */
    public class myOnPoiSearchListener implements  PoiSearch.OnPoiSearchListener{
        @Override
        public void onPoiSearched(PoiResult poiResult, int rCode) {
            // Only result code 0 is handled. Any other code leaves the map unchanged.
            if(rCode==0){
                // Every result is offered to all eight keyword groups. addPoiAfterSearch keeps it
                // only for the groups whose keyword appears in the result's query string, which
                // selects both the icon and the list.
                addPoiAfterSearch(poiResult,R.drawable.icon_bus,keyword_bus,mBusMarkerList);
                addPoiAfterSearch(poiResult,R.drawable.icon_subway,keyword_subway,mSubWayMarkerList);

                addPoiAfterSearch(poiResult,R.drawable.icon_shcool,keyword_education,mEducationMarkerList);

                addPoiAfterSearch(poiResult,R.drawable.icon_shopping,keyword_surper_market,mSurperMarketMarkerList);
                addPoiAfterSearch(poiResult,R.drawable.icon_bank,keyword_bank,mBankMarkerList);

                addPoiAfterSearch(poiResult,R.drawable.icon_hospital,keyword_hospital,mHospitalMarkerList);
                addPoiAfterSearch(poiResult,R.drawable.icon_body_building,keyword_body_building,mBodyBuildingMarkerList);

                addPoiAfterSearch(poiResult,R.drawable.icon_food,keyword_catering,mFoodMarkerList);

            }
        }

        @Override
        public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int rCode) {
        }
    }

    /**
     * Shared icon holder, overwritten by setBuilding and by each getMarker call.
     */
    private BitmapDescriptor mBitmapDescriptor=null;
    /**
     * 返回标记对象
     * @param resID
     * @param latLng
     * @return
     */
    private Marker getMarker(int resID, LatLng latLng, List<Marker> markers,PoiItem poiItem){
        // One icon is created per marker from the category's drawable resource.
        mBitmapDescriptor = BitmapDescriptorFactory
                .fromResource(resID);
        MarkerOptions markerOptions=new MarkerOptions();
        markerOptions.icon(mBitmapDescriptor);
        markerOptions.position(latLng);
        markerOptions.title("test");
        Marker marker=mAMap.addMarker(markerOptions);
        // The PoiItem attached here is what the click listener and getInfoWindow check to tell
        // result markers apart from the building marker.
        marker.setObject(poiItem);
        // A freshly added marker is normally not in the list yet. A null list still puts the
        // marker on the map, but it is not tracked and cannot be cleared later.
        if (markers != null && !markers.contains(marker)) {
            markers.add(marker);
        }
        return marker;
    }

    /**
     * 清除单个地图上maker集合
     * @param markers
     */
    private void clearMarkerList(List<Marker> markers){
        // Each marker is removed from the map before the list is emptied. A null or empty list is
        // skipped.
        if(markers!=null &&  markers.size()>0 && !markers.isEmpty()){
            for(Marker marker:markers){
                marker.remove();
            }
            markers.clear();
        }
    }

    /**
     * 清除除了当前类型的地图上的marker
     * @param poiType
     */
    private void clearOtherPoiMarkers(int poiType) {
        // Every group except the given category is cleared. For example, passing EDUCATION clears
        // bus, subway, bank, supermarket, hospital, fitness and food markers and keeps school
        // markers.
        if(poiType!=MapConfig.POIType.TRAFFIC.getCode()){
            clearMarkerList(mBusMarkerList);
            clearMarkerList(mSubWayMarkerList);
        }
        if(poiType!=MapConfig.POIType.EDUCATION.getCode()){
            clearMarkerList(mEducationMarkerList);
        }
        if(poiType!=MapConfig.POIType.LIFE.getCode()){
            clearMarkerList(mBankMarkerList);
            clearMarkerList(mSurperMarketMarkerList);
        }
        if(poiType!=MapConfig.POIType.HEALTH.getCode()){
            clearMarkerList(mHospitalMarkerList);
            clearMarkerList(mBodyBuildingMarkerList);
        }
        if(poiType!=MapConfig.POIType.FOOD.getCode()){
            clearMarkerList(mFoodMarkerList);
        }
    }

    /**
     * 清除地图上装有Poi的Marker
     */
    private void clearAllPoiMarkers(){
        // Clears all eight groups, regardless of category.
        clearMarkerList(mBusMarkerList);
        clearMarkerList(mSubWayMarkerList);
        clearMarkerList(mEducationMarkerList);
        clearMarkerList(mBankMarkerList);
        clearMarkerList(mSurperMarketMarkerList);
        clearMarkerList(mHospitalMarkerList);
        clearMarkerList(mBodyBuildingMarkerList);
        clearMarkerList(mFoodMarkerList);
    }

    /**
     * 搜索成功后，再地图上增加Marker
     * @param poiResult
     * @param resID
     * @param keyWord
     */
    private void addPoiAfterSearch(PoiResult poiResult,int resID,String keyWord,List<Marker> markers){
        if(poiResult!=null){
            // The query string is the keyword passed to startSearchPoi. For example, a supermarket
            // search adds markers only to mSurperMarketMarkerList, with the shopping icon.
            if(poiResult.getQuery().getQueryString().contains(keyWord)){
                List<PoiItem> poiItems=poiResult.getPois();
                if(poiItems!=null && poiItems.size()>0 && !poiItems.isEmpty()){
                    for(PoiItem poiItem:poiItems){
                        // Each POI becomes one marker placed at its own coordinates, carrying the
                        // POI as its object.
                        LatLng latLng=new LatLng(poiItem.getLatLonPoint().getLatitude(),poiItem.getLatLonPoint().getLongitude());
                        getMarker(resID,latLng,markers,poiItem);
                    }
                }
            }
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View infoContent=null;
        // Only markers carrying a PoiItem get the inflated custom layout. For others null is
        // returned, and the SDK falls back to getInfoContents, which also returns null.
        if(marker.getObject()!=null){
            if(marker.getObject() instanceof PoiItem){
                infoContent = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_info_window, null);
                render(marker,infoContent);
            }
        }
        return  infoContent;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * 渲染数据
     * @param marker
     * @param infoWindow
     */
    public void render(Marker marker, View infoWindow) {
        // The cast holds because getInfoWindow calls this only after the instanceof PoiItem check.
        PoiItem poiItem=(PoiItem)marker.getObject();

        String poiTitle=poiItem.getTitle();
        int poiDistance=poiItem.getDistance();
        String poiDes=poiItem.getSnippet();

        TextView tvTitle=(TextView) infoWindow.findViewById(R.id.tv_poi_name);
        TextView tvDistance=(TextView) infoWindow.findViewById(R.id.tv_poi_distance);
        TextView tvDes=(TextView)infoWindow.findViewById(R.id.tv_poi_des);

        tvTitle.setText(poiTitle);
        // The integer distance is shown with an "m" suffix, so 350 becomes "350m".
        tvDistance.setText(poiDistance+"m");
        tvDes.setText(poiDes);
    }
    private AMap.OnMarkerClickListener mOnMarkerClickListener=null;
    private void registerMapListener(){
        mOnMarkerClickListener=new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only POI markers open an info window. Returning true consumes every marker
                // click, including those on the building marker.
                if(marker.getObject()!=null){
                    if(marker.getObject() instanceof PoiItem){
                        marker.showInfoWindow();
                    }
                }
                return true;
            }
        };

        mAMap.setOnMarkerClickListener(mOnMarkerClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Markers are cleared from the map before the MapView is destroyed.
        mAMap.clear();
        mMapView.onDestroy();
    }
}
