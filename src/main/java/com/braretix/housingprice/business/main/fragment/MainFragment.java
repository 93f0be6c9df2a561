/*
 * Drives the home screen for the current city. A header shows a city image, the average price, the
 * number of new projects this month and a rotating list of project names. Below it, a list shows
 * evaluated projects, with a menu and analyst card as its header row and a link to the full list
 * as its footer. Startup first loads data from the stored coordinates and city, getting a one-shot
 * location fix first if none is stored. Continuous location updates then refresh the nearby price
 * and may offer to switch to the located city. @Background methods fetch data and hand it to
 * @UiThread methods, and EventBus city and follow events load or patch it again.
 */
package com.braretix.housingprice.business.main.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.base.BaseProjectFragment;
import com.braretix.housingprice.base.envetbus.entity.FollowAnanlyst;
import com.braretix.housingprice.business.CitySelectActivity_;
import com.braretix.housingprice.business.analyst.AnanlystDetailActivity_;
import com.braretix.housingprice.business.evaluation.EvaluateListActivity_;
import com.braretix.housingprice.business.evaluation.adapter.EvaluateLpAdapter;
import com.braretix.housingprice.business.find.FindHouseActivity_;
import com.braretix.housingprice.business.ideahome.IdeaHomeActivity;
import com.braretix.housingprice.business.main.MainActivity;
import com.braretix.housingprice.business.map.amap.SearchHouseByMapActivity;
import com.braretix.housingprice.business.map.amap.data.MapConfig;
import com.braretix.housingprice.business.map.amap.utils.MapUtils;
import com.braretix.housingprice.business.newhouse.BuildingInfoActivity;
import com.braretix.housingprice.business.newhouse.HotHouseListActivity;
import com.braretix.housingprice.business.newhouse.MothListActivity;
import com.braretix.housingprice.business.newhouse.NewHouseDetailActivity;
import com.braretix.housingprice.business.newhouse.NewHouseListActivity_;
import com.braretix.housingprice.util.iconfont.FangjiadpIcon;
import com.braretix.housingprice.widget.MainAnalystInfoView;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.CityListApiEntity;
import com.braretix.library.api.entity.evaluate.EvaluateBean;
import com.braretix.library.api.entity.main.AnalystEntity;
import com.braretix.library.api.entity.main.MainInfosEntity;
import com.braretix.library.api.entity.main.NearbyPrice;
import com.braretix.library.api.entity.main.NearbyPriceEntity;
import com.braretix.library.api.entity.main.NetMainInfosEntity;
import com.braretix.library.api.entity.map.CustomLatLng;
import com.braretix.library.api.entity.newhouse.detail.NewHouseDetailBean;
import com.melbetor.library.helper.ImageLoader.Blur;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.util.DevUtil;
import com.melbetor.library.util.FileUtil;
import com.melbetor.library.util.JsonUtil;
import com.melbetor.library.util.ResourceUtil;
import com.melbetor.library.util.UIUtil;
import com.melbetor.library.util.http.HttpUtil;
import com.melbetor.library.util.iconfont.IconfontUtil;
import com.melbetor.library.util.iconfont.depend.Icon;
import com.melbetor.library.widget.AutoTextView;
import com.melbetor.library.widget.observablescrollview.ObservableListView;
import com.melbetor.library.widget.observablescrollview.ObservableScrollViewCallbacks;
import com.melbetor.library.widget.observablescrollview.ScrollState;
import com.melbetor.library.widget.stikkyheader.core.StikkyHeaderBuilder;
import com.melbetor.library.widget.stikkyheader.core.animator.AnimatorBuilder;
import com.melbetor.library.widget.stikkyheader.core.animator.HeaderStikkyAnimator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;
import org.json.JSONObject;

@EFragment(R.layout.fragment_main)
public class MainFragment extends BaseProjectFragment implements View.OnClickListener, ObservableScrollViewCallbacks {

    @ViewById(R.id.main_title_city)
    TextView mTitleCity;

    @ViewById(R.id.main_title_city_ic)
    TextView mTitleCityIc;

    @ViewById(R.id.main_title_search)
    TextView mTitleSearch;

    /**
     * Its alpha is always set to the opposite of the header content's alpha in onScrollChanged, so
     * it fades in as the content fades out.
     */
    @ViewById(R.id.imageBlur)
    ImageView mBlurImageView;

    @ViewById(R.id.main_header_lp_name)
    AutoTextView mainHeaderLpName;

    @ViewById(R.id.main_header_lp_num)
    TextView mainHeaderLpNum;

    @ViewById(R.id.main_header_lp_price)
    TextView mainHeaderLpPrice;

    /**
     * Scroll callbacks from this list come back to onScrollChanged, because initView registers
     * this fragment.
     */
    @ViewById(R.id.main_content_listview)
    ObservableListView mListView;

    /**
     * initView resizes this to the full window width by mFlexibleSpaceImageHeight and pins it with
     * StikkyHeaderBuilder.
     */
    @ViewById(R.id.main_header)
    View mHeader;

    @ViewById(R.id.layout_header_image)
    ImageView mImageView;

    /**
     * Its measured height is part of the fade range in onScrollChanged, and its alpha is the fade
     * value.
     */
    @ViewById(R.id.main_header_content)
    View mheaderContent;

    /**
     * menu start
     */
    private LinearLayout menuIdeaHome;
    /**
     * These menu items live in the inflated list header, not the fragment layout, so initView
     * looks them up and onClick switches on their ids.
     */
    private LinearLayout menuFindHouse;
    private LinearLayout menuFindHouseByMap;
    private LinearLayout menuHotLp;
    private LinearLayout menuRecommend;
    /**
     * menu end
     */

    private MainActivity mContext;

    /**
     * Header height, set in init as five eighths of the window width; for example, 1080 px wide
     * gives 675 px.
     */
    private int mFlexibleSpaceImageHeight;

    /**
     * The 50dp scroll stop, converted to pixels in init; it shortens the fade range in
     * onScrollChanged.
     */
    private int mActionBarSize;

    private LinearLayout infoWrap;

    private MainAnalystInfoView mainAnalystInfoView;

    private EvaluateLpAdapter adapter;
    /**
     * Created on the first non-null updateHeader, then stopped and restarted on every later one.
     */
    private CycleShowLpHandler cycleShowLpHandler;
    /**
     * The last successful main-info payload; onClick reads the idea-home phone number from it, and
     * the follow event patches its analyst.
     */
    private MainInfosEntity data;
    private View mFootView;
    private MapUtils mMapTool;
    /**
     * Passed with minDistance to the continuous location request as its time and distance
     * thresholds.
     */
    private final long minTime = 100000;
    private final float minDistance = 15;
    /**
     * isFirstLoad turns false once the first getMainInfo ends, whether or not it succeeds.
     * isLoadedData is true only after a load returns data; reload reads both.
     */
    private boolean isFirstLoad = true;
    private boolean isLoadedData = false;
    @AfterViews
    void init() {
        // These sizes must be computed before initView, which uses the header height for its
        // layout params; mContext is already set by onAttach.
        mFlexibleSpaceImageHeight = UIUtil.getWindowWidth(mContext) * 5 / 8;
        //50 represent where the listview stop moving,you can modify by order you're altitude demand
        mActionBarSize = UIUtil.dip2px(mContext, 50);
        initView();
        // Loads at once from stored values, then starts continuous updates that may later refresh
        // the price or offer a city switch.
        requestAfterLocation();
        requestLocation();
    }

    /**
     * Shows the loading indicator. With stored coordinates and a stored city it loads that city;
     * with coordinates but no city it just closes the indicator. Without coordinates it gets one
     * fix, which stores them and calls back here, so the second pass takes the stored branch. The
     * stored analyst ID is read here, and getMainfoByCityBean then resets it to 0, so it applies
     * to one load only.
     */
    private void requestAfterLocation() {
        int analystID = FangJiaDpConfig.getInstance().getAnalystID(mContext);
        mContext.libShowLoadingProgress();
         CustomLatLng customLatLng = FangJiaDpConfig.getInstance().getLatLng(mContext);
        if (customLatLng != null) {
            CityListApiEntity.CityBean cityBean = FangJiaDpConfig.getInstance().getmCurrentCityBean(mContext);
            if (cityBean != null) {
                mTitleCity.setText(cityBean.getsName());
                getMainfoByCityBean(cityBean,analystID,customLatLng);
            } else {
                mContext.libCloseLoadingProgress();
            }
        } else {
            requestLocationForOnece();
        }

    }

    /**
     * 定位一次
     */
    private void requestLocationForOnece() {
        MapUtils mapTool=new MapUtils(mContext);
        // A one-shot request with its own MapUtils; both outcomes store coordinates before
        // re-entering requestAfterLocation.
        mapTool.requestLocation(mContext, MapConfig.LocationMODE.MULTY, MapConfig.LocationTIME.ONE, 10000, 15, new MapUtils.OnLocationListener() {
            @Override
            public void OnLocationSuccess(AMapLocation aMapLocation) {
                // Coordinates are stored as decimal strings, the form CustomLatLng and the API
                // calls take.
                FangJiaDpConfig.getInstance().setLatLng(new CustomLatLng(Double.toString(aMapLocation.getLatitude()),Double.toString(aMapLocation.getLongitude())), mContext);
                requestAfterLocation();
            }

            @Override
            public void OnLocationFail() {
                //定位失败时使用默认坐标
                FangJiaDpConfig.getInstance().setLatLng(JsonUtil.parseObject("{\"sLat\": \"31.2382\",\"sLon\": \"121.469\"}",CustomLatLng.class),mContext);
                requestAfterLocation();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; registration is what routes posted CityBean and
        // FollowAnanlyst objects to the onEvent methods.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null guard is needed because mMapTool is only assigned in requestLocation.
        if(mMapTool!=null) {
            mMapTool.closeLocation();
        }
    }

    /**
     * Keeps receiving fixes. Each one stores the coordinates, refreshes the nearby average price
     * for the current city if one is set, and runs the reverse-geocode city check.
     */
    private void requestLocation() {
        mMapTool=new MapUtils(mContext);
        mMapTool.requestLocation(mContext, MapConfig.LocationMODE.MULTY, MapConfig.LocationTIME.MORE, minTime, minDistance, new MapUtils.OnLocationListener() {
            @Override
            public void OnLocationSuccess(AMapLocation aMapLocation) {
                FangJiaDpConfig.getInstance().setLatLng(new CustomLatLng(Double.toString(aMapLocation.getLatitude()),Double.toString(aMapLocation.getLongitude())), mContext);
                CityListApiEntity.CityBean cityBean=FangJiaDpConfig.getInstance().getmCurrentCityBean(mContext);
                if(cityBean!=null) {
                    autoRefreashNearbyPrice(cityBean.getiCodeID(), String.valueOf(aMapLocation.getLatitude()), String.valueOf(aMapLocation.getLongitude()));

                }
                dialogProcess(aMapLocation.getLatitude(),aMapLocation.getLongitude());
            }

            @Override
            public void OnLocationFail() {

            }
        });
    }

    /**
     * 1.使用百度API将高德地图的经纬度转换成城市名（获取本地城市）
     * 2.跟当前的城市进行匹配如果相同则不做处理，如果定位的城市不同则弹出框，让用户进行选择是否切换城市
     * 3.如果定位的城市在城市列表中，且当前选择的城市不为本地城市，则弹出框
     * 4.如果切换城市成功后，后续的定位成功也不做处理，除非自己手动切换城市
     *
     */
    @Background
    void dialogProcess(double lat,double lng ){
        // Runs on a worker thread because HttpUtil.getMethod blocks. coordtype=gcj02ll tells the
        // Baidu geocoder that the coordinates are GCJ-02, the system AMap fixes use.
        String mUrl = String.format("http://api.map.baidu.com/geocoder/v2/?ak=%s&location=%s,%s&output=json&pois=0&coordtype=gcj02ll",
                "YOUR_BAIDU_AK",lat,lng);
        String retStr= HttpUtil.getMethod(mUrl);
        // Stays empty if the request or the JSON parse fails. Since every string contains "", the
        // comparison below then counts as a match and no dialog appears.
        String mCityNameFromBaidu="";
        try {
            JSONObject jobj=new JSONObject(retStr);
            mCityNameFromBaidu=jobj.getJSONObject("result").getJSONObject("addressComponent").getString("city");
            DevUtil.v("jackzhou", "location:" + mCityNameFromBaidu);

        }catch (Exception e){
        }
        CityListApiEntity.CityBean cityBean=FangJiaDpConfig.getInstance().getmCurrentCityBean(mContext);
        if(cityBean!=null) {
            String currentCityName=cityBean.getsName();
            // Matches by substring in either direction, so a list name without a suffix such as 市
            // still matches the geocoder's full city name.
            if (currentCityName.contains(mCityNameFromBaidu)||mCityNameFromBaidu.contains(currentCityName)){
                //定位的城市和当前城市相同
            }else{
                //定位的城市和当前城市不一致
                CityListApiEntity.CityBean locationCity =null;
                try {
                    ArrayList<CityListApiEntity.CityBean> cityList=getcityList();
                    // Keeps the last list entry that matches, not the first. If none matches,
                    // locationCity stays null and dialogChangeCity shows nothing.
                    for(CityListApiEntity.CityBean temp:cityList){
                        String tempCityName=temp.getsName();
                        if (tempCityName.contains(mCityNameFromBaidu)||mCityNameFromBaidu.contains(tempCityName)){
                            //定位城市在城市列表中
                            locationCity=temp;
                        }
                    }
                    // Any exception in building or scanning the list is swallowed, leaving the
                    // current city unchanged.
                    dialogChangeCity(locationCity);
                }catch (Exception e){

                }
            }
        }
    }

    /**
     * Asks the API first and falls back to the bundled assets/citylist.json when it returns null.
     * Returns null unless the response is ok with a non-empty list. It blocks, so it is called
     * from the background in dialogProcess.
     */
    ArrayList<CityListApiEntity.CityBean> getcityList() {
        ArrayList<CityListApiEntity.CityBean> ret=null;
        CityListApiEntity entity = FangjiadpApi.getInstance(getActivity()).getCityList("", "");
        if(entity==null) {
            String jsonStr= FileUtil.getFromAssets(getActivity(),"citylist.json");
            entity = JsonUtil.parseObject(jsonStr, CityListApiEntity.class);
        }
        if(entity!=null&&entity.isOk()&&entity.getData()!=null&&entity.getData().getList()!=null&&entity.getData().getList().size()!=0) {
            CityListApiEntity.CityListBean mCityData = entity.getData();
            ret=mCityData.getList();
        }
        return ret;
    }

    /**
     * With REUSE propagation this runs directly when already on the main thread and is posted
     * there otherwise. Confirming stores the city and posts it on EventBus, which this fragment's
     * onEvent(CityBean) and any other subscribers receive; cancelling changes nothing.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void dialogChangeCity(final CityListApiEntity.CityBean bean){
        if(bean!=null) {
            ((BaseProjectActivity)getActivity()).libShowWarningDialog("提示", String.format("定位到【%s】，是否切换城市？", String.valueOf(bean.getsName())), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FangJiaDpConfig.getInstance().setmCurrentCityBean(bean, getActivity());
                    EventBus.getDefault().post(bean);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }

    }

    /**
     * Reloads for the new city with analyst ID 0 and the stored coordinates. It updates the title,
     * and clears the follow flag so the analyst card can be followed again.
     */
    public void onEvent(CityListApiEntity.CityBean cityBean) {
        getMainfoByCityBean(cityBean, 0, FangJiaDpConfig.getInstance().getLatLng(mContext));
        mTitleCity.setText(cityBean.getsName());
        FangJiaDpConfig.getInstance().setIsFollowed(false); //切换城市时清除关注状态
    }

    /**
     * Posted by postFollowApi after a successful follow. The cached fan count is increased by one
     * and redrawn without a new request; a missing payload or analyst is ignored.
     */
    public void onEvent(FollowAnanlyst bean) {
        if (bean != null) {
            if (data != null) {
                AnalystEntity analystEntity = data.getAnalyst();
                if (analystEntity != null) {
                    int count = analystEntity.getiFans();
                    count++;
                    analystEntity.setiFans(count);
                    updateAnalystInfo(analystEntity);
                }
            }
        }
    }


    /**
     * Needs both a city and coordinates, or nothing happens. A city code that fails to parse
     * becomes 0. isLoadedData is cleared first so reload can retry if this load returns no data.
     */
    private void getMainfoByCityBean(CityListApiEntity.CityBean cityBean, int analystID, CustomLatLng customLatLng) {
        if (cityBean != null && customLatLng != null) {
            FangJiaDpConfig.getInstance().setAnalystID(0, mContext);
            int cityID = 0;
            try {
                cityID = Integer.parseInt(cityBean.getiCodeID());
            } catch (Exception e) {
            }
            isLoadedData = false;
            getMainInfo(cityID, analystID, customLatLng.getmLat(), customLatLng.getmLng());
        }

    }

    @Click(R.id.main_title_city)
    void selectCity() {
        CitySelectActivity_.intent(this).start();
    }

    @Click(R.id.main_title_search)
    void titleSearch() {
        FindHouseActivity_.intent(mContext).start();
    }

    /**
     * The header's price cell below and the map menu item in onClick open the same screen.
     */
    @Click(R.id.menu_find_house_by_map)
    void searchHouseByMap(){
        SearchHouseByMapActivity.jumpToSearchHouseByMapActivity(getActivity());
    }
    @Click(R.id.main_header_lp_sm)
    void searchHouseByMapByHeader(){
        SearchHouseByMapActivity.jumpToSearchHouseByMapActivity(getActivity());
    }

    /**
     * The average-price cell opens the monthly new-project list.
     */
    @Click(R.id.main_header_lp_avg)
    void forNewLp(){
        MothListActivity.jumpToself(getActivity());
    }

    /**
     * Builds everything that does not depend on data. Sizes and pins the header, inflates the menu
     * and analyst block as the list header, and attaches an empty adapter plus a footer. It ends
     * with updateHeader(null) to show the city image and clear the analyst card before any
     * response arrives.
     */
    void initView() {
        IconfontUtil.setIcon(mContext, mTitleSearch, new Icon[]{FangjiadpIcon.SEARCH_IC});
        IconfontUtil.setIcon(mContext, mTitleCityIc, new Icon[]{FangjiadpIcon.ARROW_DOWN_IC});

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UIUtil.getWindowWidth(mContext), mFlexibleSpaceImageHeight);
        mHeader.setLayoutParams(layoutParams);

        mListView.setScrollViewCallbacks(this);
        mListView.setIsCanZoom(true);

        // The header collapses to default_title_height while scrolling, and ParallaxStikkyAnimator
        // moves the header image.
        StikkyHeaderBuilder.stickTo(mListView)
                .setHeader(R.id.main_header, (ViewGroup) getView())
                .minHeightHeaderDim(R.dimen.default_title_height)
                .animator(new ParallaxStikkyAnimator())
                .build();

        // Inflated with no parent because the list attaches it as a header view.
        View menuAndAnalystInfo = LayoutInflater.from(mContext).inflate(R.layout.layout_main_choose_menu, null);

        menuIdeaHome = (LinearLayout) menuAndAnalystInfo.findViewById(R.id.menu_idea_home);
        menuFindHouse = (LinearLayout) menuAndAnalystInfo.findViewById(R.id.menu_find_house);
        menuFindHouseByMap = (LinearLayout) menuAndAnalystInfo.findViewById(R.id.menu_find_house_by_map);
        menuHotLp = (LinearLayout) menuAndAnalystInfo.findViewById(R.id.menu_hot_lp);
        menuRecommend = (LinearLayout) menuAndAnalystInfo.findViewById(R.id.menu_recommend);

        menuIdeaHome.setOnClickListener(this);
        menuFindHouse.setOnClickListener(this);
        menuFindHouseByMap.setOnClickListener(this);
        menuHotLp.setOnClickListener(this);
        menuRecommend.setOnClickListener(this);


        infoWrap = (LinearLayout) menuAndAnalystInfo.findViewById(R.id.info_wrap);

        mListView.addHeaderView(menuAndAnalystInfo);

        mainAnalystInfoView = (MainAnalystInfoView) menuAndAnalystInfo.findViewById(R.id.analyst_info_view);

        mainAnalystInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnanlystDetailActivity_.intent(mContext).start();
            }
        });

        mainAnalystInfoView.setmFollowClick(new MainAnalystInfoView.FollowClick() {
            @Override
            public void onClickFollow(AnalystEntity analystEntity) {
                // Follows only once while the flag is unset; after that a toast explains instead.
                // The flag is set on success and cleared on a city switch.
                if (!FangJiaDpConfig.getInstance().isFollowed()) {
                    postFollowApi(analystEntity);
                } else {
                    mContext.libShowToast(R.string.main_follow_tip);
                }
            }
        });
        adapter = new EvaluateLpAdapter(mContext, new ArrayList<EvaluateBean>());
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is read through parent, so positions include the header and footer
                // rows. Those rows were added without data, so they return null and are skipped.
                EvaluateBean bean = (EvaluateBean) parent.getAdapter().getItem(position);
                if (bean != null) {
                    // Only the fields a list item carries are copied; the others are passed as
                    // empty strings.
                    NewHouseDetailBean detailBean = new NewHouseDetailBean(bean.getiBuildingID(), "", bean.getsName(), bean.getsPrice(), bean.getsUnit(), bean.getsRegion(), bean.getsImgUrl(),"","");
                    NewHouseDetailActivity.jumpToNewHouseDetailActivity(mContext, detailBean);
                }
            }
        });

        mFootView = LayoutInflater.from(mContext).inflate(R.layout.layout_main_footview, null);

        mListView.addFooterView(mFootView);

        mFootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvaluateListActivity_.intent(mContext).start();
            }
        });

        updateHeader(null);

    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

        int height = mheaderContent.getHeight();
        DevUtil.v("onScrollChanged", "height----》" + height);

        float flexibleRange = mFlexibleSpaceImageHeight - height - mActionBarSize;
        float alpha = 1;
        if (scrollY >= flexibleRange) {
            alpha = 1 - Math.min(scrollY - flexibleRange, flexibleRange) / flexibleRange;
        }

        mBlurImageView.setAlpha(1 - alpha);
        // At full fade the header image is swapped for the city's blurred drawable; at any other
        // point the normal one is restored.
        if(alpha == 0){
            updateHeaderBlurImage();
        } else {
            updateHeaderImage();
        }
        mheaderContent.setAlpha(alpha);
    }

    /**
     * No-op; ObservableScrollViewCallbacks requires it.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @Background
    void generateBlurBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            Bitmap newImg = Blur.fastblur(mContext, bitmap, 8);
            int screenWidth = UIUtil.getWindowWidth(mContext);
            Bitmap bmpBlurred = Bitmap.createScaledBitmap(newImg, screenWidth, (int) (((float) newImg.getHeight() * screenWidth / newImg.getWidth())), false);
            if (bmpBlurred != null) {
                setBlurImageView(bmpBlurred);
            }
            if (newImg != null) {
                newImg.recycle();
            }
        }
    }

    @Background
    void postFollowApi(AnalystEntity analystEntity) {
        // On success it posts FollowAnanlyst, which onEvent uses to bump the fan count, and marks
        // the analyst as followed.
        BaseApiEntity baseApiEntity = FangjiadpApi.getInstance(mContext).postAnalystFollow(analystEntity.getiAnalystID());
        if (mContext.commonDealWithNetData(baseApiEntity)) {
            EventBus.getDefault().post(new FollowAnanlyst());
            FangJiaDpConfig.getInstance().setIsFollowed(true);
        }
    }

    /**
     * The id lets onDestroy cancel this task. The request passes the cover and avatar sizes from
     * config, so the server returns images at those sizes.
     */
    @Background(id = "getMainInfos")
    void getMainInfo(int cityID, int analystID, String lat, String lon) {
        FangJiaDpConfig config = FangJiaDpConfig.getInstance();
        NetMainInfosEntity mainInfosEntity = FangjiadpApi.getInstance(mContext).getMainInfos(cityID, analystID, lat, lon, config.getEvaluateLpCoverHeight(mContext), config.getEvaluateLpCoverWidth(mContext), config.getAvatarHeight(mContext), config.getAvatarWidth(mContext));
        // Data goes to the header, the list and other EventBus subscribers. A response that
        // commonDealWithNetData accepts but that has no data shows its message instead and leaves
        // isLoadedData false.
        if (mContext.commonDealWithNetData(mainInfosEntity)) {
            data = mainInfosEntity.getData();
            if(data != null){
                updateHeader(data);
                updateListData(data);
                updateAnalystFragment(data);
                isLoadedData = true;
            }else{
                mContext.libShowToast(mainInfosEntity.getMsg());
            }
        }
        // These run on every outcome, so the loading indicator set in requestAfterLocation is
        // always closed.
        isFirstLoad = false;
        mContext.libCloseLoadingProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending or running main-info load, interrupting it, so it does not update
        // views after the fragment is gone.
        BackgroundExecutor.cancelAll("getMainInfos", true);
        EventBus.getDefault().unregister(this);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateListData(MainInfosEntity mainInfosEntity) {
        if (adapter != null) {
            adapter.notifyDataSetChanged(mainInfosEntity.getNewCommentList());
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateAnalystFragment(MainInfosEntity mainInfosEntity) {
        // Posts the whole payload so other EventBus subscribers receive the same data.
        EventBus.getDefault().post(mainInfosEntity);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateHeader(MainInfosEntity mainInfosEntity) {
        if (mainInfosEntity != null) {
            updateHeaderImage();
            updateAnalystInfo(mainInfosEntity.getAnalyst());
            mainHeaderLpPrice.setText(mainInfosEntity.getsAvePrice());
            mainHeaderLpNum.setText(String.format("本月新开%s个楼盘", mainInfosEntity.getsBuildNum()));
            if (cycleShowLpHandler == null) {
                cycleShowLpHandler = new CycleShowLpHandler(mainHeaderLpName, 1000);
            } else {
                cycleShowLpHandler.stop();
            }
            if (mainInfosEntity.getsBuildName().size() > 0) {
                mainHeaderLpName.setText("");
                cycleShowLpHandler.start(mainInfosEntity.getsBuildName());
            } else {
                mainHeaderLpName.setText("暂无");
            }
            menuRecommend.setVisibility(mainInfosEntity.getbNewsCity() == 0 ? View.GONE : View.VISIBLE);

        } else {
            updateHeaderImage();
            mainAnalystInfoView.setData(null);
        }
    }

    private void updateHeaderImage(){
        // Looks up a drawable named after the current city's pinyin, such as R.drawable.beijing
        // for "beijing". If the lookup or load throws, it shows the shanghai drawable.
        String cityPingYin = FangJiaDpConfig.getInstance().getmCurrentCityBean(mContext).getsPinyin();
        try {
            int resID = ResourceUtil.getResourceId(mContext, "R.drawable." + cityPingYin);
            ImageLoader.getInstance(mContext).loadImageRes(mImageView, resID);
        } catch (Exception e) {
            mImageView.setImageResource(R.drawable.shanghai);
        }
    }

    private void updateHeaderBlurImage(){
        // Same lookup with the _br suffix, such as beijing_br, loaded into the same header image
        // view and falling back the same way.
        String cityPingYin = FangJiaDpConfig.getInstance().getmCurrentCityBean(mContext).getsPinyin();
        try {
            int resID = ResourceUtil.getResourceId(mContext, "R.drawable." + cityPingYin + "_br");
            ImageLoader.getInstance(mContext).loadImageRes(mImageView, resID);
        } catch (Exception e) {
            mImageView.setImageResource(R.drawable.shanghai);
        }
    }

    @UiThread
    void setBlurImageView(Bitmap blurImage) {
        mBlurImageView.setImageBitmap(blurImage);
    }

    /**
     * Draws the part of bkg under view at 1/8 scale, then blurs it with radius 2. For example, a
     * 1080x675 view gives a 135x84 overlay; the canvas is shifted by the view's offset so that
     * region lands at the origin.
     */
    private void blur(Bitmap bkg, View view) {
        long startMs = System.currentTimeMillis();
        float radius = 2;
        float scaleFactor = 8;
        Bitmap overlay = Bitmap.createBitmap((int) (view.getMeasuredWidth() / scaleFactor),
                (int) (view.getMeasuredHeight() / scaleFactor), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(overlay);
        canvas.translate(-view.getLeft() / scaleFactor, -view.getTop() / scaleFactor);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);

        overlay = Blur.fastblur(mContext, overlay, (int) radius);

        DevUtil.v("dale", "blur----->" + (System.currentTimeMillis() - startMs) + "ms");
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateAnalystInfo(AnalystEntity analystEntity) {
        mainAnalystInfoView.setData(analystEntity);
        if (analystEntity != null) {
            infoWrap.setVisibility(View.VISIBLE);
            mContext.updateAnalystAvatar(analystEntity.getsImgUrl());
        } else {
            infoWrap.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the header image a vertical parallax as the sticky header collapses.
     */
    private class ParallaxStikkyAnimator extends HeaderStikkyAnimator {

        @Override
        public AnimatorBuilder getAnimatorBuilder() {
            return AnimatorBuilder.create().applyVerticalParallax(mImageView);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            mContext = (MainActivity) activity;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_idea_home:
                // The idea-home screen needs the phone number from loaded data, so the tap is
                // ignored until a load succeeds.
                if (data != null) {
                    IdeaHomeActivity.jumpToself(mContext,data.getIdeaPhoneNumber());
                }

                break;
            case R.id.menu_find_house:
                libStartActivity(NewHouseListActivity_.class);
                break;
            case R.id.menu_find_house_by_map:
                SearchHouseByMapActivity.jumpToSearchHouseByMapActivity(getActivity());
                break;
            case R.id.menu_hot_lp:
                HotHouseListActivity.jumpToSelf(getActivity());
                break;
            case R.id.menu_recommend:
                // The recommend list is opened with the argument "-1".
                BuildingInfoActivity.jumpToSelf(mContext, String.valueOf(-1));
                break;
        }
    }

    /**
     * The lock makes concurrent fixes run their price requests one at a time. A successful
     * response replaces only the average price text shown from the main info.
     */
    @Background(id ="autoRefreashPrice")
    void autoRefreashNearbyPrice(String cityID,String lat,String lon){
        synchronized (this) {
            NearbyPriceEntity mNearbyPriceEntity = FangjiadpApi.getInstance(mContext).postNearbyPrice(cityID, lat, lon);
            if (mNearbyPriceEntity != null) {
                NearbyPrice bean = mNearbyPriceEntity.getData();
                if (mNearbyPriceEntity.isOk() && bean != null) {
                    updateNearbyPrice(bean);
                }

            }
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateNearbyPrice(NearbyPrice bean){
        //更新周边均价
        mainHeaderLpPrice.setText(bean.getsAvePrice());
    }

    /**
     * Retries only after a load has finished without data. It does nothing while the first load is
     * pending or after a success.
     */
    public void reload() {
        if (!isFirstLoad && !isLoadedData) {
            requestAfterLocation();
        }
    }

}
