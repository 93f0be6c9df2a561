/*
 * Lets the user pick the current city from a list and also offers a city matched from the device's
 * location. On start, two jobs run side by side. One loads the city list in the background, first
 * from the cached config, then from the network, then from the bundled citylist.json asset. The
 * other asks AMap for a location fix and sends it to Baidu's reverse geocoder to get a city name.
 * Both jobs report to joinWork on the UI thread, which matches the name against the list only
 * after both have reported. Tapping a city saves it, broadcasts it if it changed, and closes the
 * screen.
 */
package com.braretix.housingprice.business;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.business.main.MainActivity_;
import com.braretix.housingprice.business.map.amap.data.MapConfig;
import com.braretix.housingprice.business.map.amap.utils.MapUtils;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.CityListApiEntity;
import com.braretix.library.api.entity.map.CustomLatLng;
import com.melbetor.library.helper.SharedPreferencesHelper;
import com.melbetor.library.util.DevUtil;
import com.melbetor.library.util.FileUtil;
import com.melbetor.library.util.JsonUtil;
import com.melbetor.library.util.ViewHolder;
import com.melbetor.library.util.http.HttpUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;
import org.json.JSONObject;

/**
 * 城市选择
 * <p/>
 * 请确保localcity与citylist有数据一致性
 */
@EActivity(R.layout.activity_city_select)
public class CitySelectActivity extends BaseProjectActivity {

    protected final long minTime = 100000;
    protected final float minDistance = 15;
    protected Activity mContext;
    @ViewById(R.id.city_list)
    protected ListView lvCityList;
    protected CityListAdapter mCityAdapter;
    /**
     * Written by getCityList on a background thread and read on the UI thread by the adapter, the
     * item click and joinWork.
     */
    protected CityListApiEntity.CityListBean mCityData;
    /**
     * City that was current when the screen opened; it must be non-null, since cityClick and
     * getView compare its iCodeID without a check.
     */
    protected CityListApiEntity.CityBean cityBean;
    @ViewById(R.id.city_location_tv)
    protected TextView mLocationTextView;
    @ViewById(R.id.city_location_ll)
    protected LinearLayout mLocationLinearLayout;

    protected MapUtils mMapTool;
    /**
     * These flags have three states: null means the job has not reported yet, and joinWork waits
     * until both are non-null.
     */
    protected Boolean mIsLocationDone = null;
    protected Boolean mIsCallCityListDone = null;
    /**
     * Stays null when location or geocoding fails, which leaves locationCity null.
     */
    protected String mCityNameFromBaidu;
    /**
     * Tapping the location row does nothing while this is null.
     */
    protected CityListApiEntity.CityBean locationCity = null;

    @AfterViews
    protected void init() {
        mContext = this;
        // Location starts before the list load so the two run at the same time; requestLocation
        // also resets locationCity.
        requestLocation();
        initTitle(R.string.city_list_title);
        cityBean = FangJiaDpConfig.getInstance().getmCurrentCityBean(this);
        libShowLoadingProgress();
        getCityList();
        lvCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes mCityData's list directly, the same order the adapter
                // uses.
                CityListApiEntity.CityBean bean = mCityData.getList().get(position);
                cityClick(bean);
            }
        });
        mLocationLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityClick(locationCity);
            }
        });
    }

    public void cityClick(CityListApiEntity.CityBean bean) {
        if (bean != null) {
            // Only a city with a different iCodeID is saved and posted on EventBus; tapping the
            // current city just closes the screen.
            if (!cityBean.getiCodeID().equals(bean.getiCodeID())) {
                FangJiaDpConfig.getInstance().setmCurrentCityBean(bean, CitySelectActivity.this);
                EventBus.getDefault().post(bean);
            }
            // The flag is only set false in onDestroy, so on the first showing the main screen is
            // started before this one finishes.
            if (SharedPreferencesHelper.getInstance(mContext).getBoolean("IS_FIRST_SHOW_CITYLIST", true)) {
                MainActivity_.intent(this).start();
                mContext.finish();
            } else {
                mContext.finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapTool != null) {
            mMapTool.closeLocation();
        }
    }


    /**
     * 请求对应城市对象
     * 1。 本地读取
     * 2。 本地没有再向接口。如果接口拿不到，用本地citylist文件
     */
    @Background(id = "bg_city_list")
    protected void getCityList() {
        //读取本地
        mCityData = FangJiaDpConfig.getInstance().getCityListBean();
        // The network is used only when the cached list is missing or empty.
        if (mCityData == null || mCityData.getList() == null
                || mCityData.getList().size() == 0) {
            // Empty strings are sent when no coordinates have been saved yet.
            CustomLatLng latLng = FangJiaDpConfig.getInstance().getLatLng(mContext); //杭州{"lat":"30.298978","lng":"120.235059"};
            String lat = "", lng = "";
            if (latLng != null) {
                lat = latLng.getmLat();
                lng = latLng.getmLng();
            }
            // 网络请求
            CityListApiEntity entity = FangjiadpApi.getInstance(mContext).getCityList(lat,
                    lng);
            // A null response falls back to the bundled citylist.json asset, parsed into the same
            // entity type.
            if (entity == null) {
                String jsonStr = FileUtil.getFromAssets(mContext, "citylist.json");
                entity = JsonUtil.parseObject(jsonStr, CityListApiEntity.class);
            }
            // Only a successful, non-empty result replaces mCityData and is cached; otherwise
            // mCityData keeps the cached value, and refreshUI shows an error toast if that is null
            // or empty.
            if (entity != null && entity.isOk() && entity.getData() != null && entity.getData().getList() != null
                    && entity.getData().getList().size() != 0) {
                mCityData = entity.getData();
                FangJiaDpConfig.getInstance().setCityListBean(mCityData);
            }
        }
        // Marks the list job done whether or not data was found.
        joinWork(null, true);
        refreshUI();
        libCloseLoadingProgress();
    }

    /**
     * REUSE runs the body at once when already on the UI thread instead of posting it.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void refreshUI() {
        // Skips UI work if the activity finished while the background load was running.
        if (!isFinishing()) {
            if (mCityData != null && mCityData.getList() != null && mCityData.getList().size() != 0) {
                mCityAdapter = new CityListAdapter();
                lvCityList.setAdapter(mCityAdapter);
            } else {
                String errorMsg = getString(R.string.city_list_data_erro);
                libShowToast(errorMsg);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a still-running getCityList or callBaidu, both registered under bg_city_list;
        // true allows interrupting them.
        BackgroundExecutor.cancelAll("bg_city_list", true);
        // Leaving by any route clears the first-show flag, so later visits just finish without
        // starting the main screen.
        SharedPreferencesHelper.getInstance(mContext).putBoolean("IS_FIRST_SHOW_CITYLIST", false);
    }

    class CityListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Assumes getList is non-null; the adapter is only created after refreshUI has checked
            // that.
            return mCityData == null ? 0 : mCityData.getList().size();
        }

        @Override
        public Object getItem(int position) {
            return mCityData == null ? null : mCityData.getList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_list, null);
            }
            CityListApiEntity.CityBean bean = mCityData.getList().get(position);
            TextView tvName = ViewHolder.get(convertView, R.id.item_city_alias);
            // The current city's row is orange and every other row uses the focus colour; the
            // colour is set on each bind because convertView may be a recycled row.
            if (bean.getiCodeID().equals(cityBean.getiCodeID())) {
                tvName.setTextColor(getResources().getColor(R.color.default_orange_color));
            } else {
                tvName.setTextColor(getResources().getColor(R.color.default_text_focus_color));
            }
            tvName.setText(bean.getsName());
            return convertView;
        }
    }

    protected void requestLocation() {
        DevUtil.v("jackzhou", "location:start");
        locationCity = null;
        mMapTool = new MapUtils(mContext);
        // The callback either saves the fix and geocodes it, or reports failure to joinWork.
        mMapTool.requestLocation(mContext, MapConfig.LocationMODE.MULTY, MapConfig.LocationTIME.MORE, minTime, minDistance, new MapUtils.OnLocationListener() {
            @Override
            public void OnLocationSuccess(AMapLocation aMapLocation) {
                // Saved coordinates are what getCityList sends when it has to query the network.
                FangJiaDpConfig.getInstance().setLatLng(new CustomLatLng(Double.toString(aMapLocation.getLatitude()), Double.toString(aMapLocation.getLongitude())), mContext);
                DevUtil.v("jackzhou", String.format("location:%s,%s", aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                //联网
                callBaidu(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            }

            @Override
            public void OnLocationFail() {
                DevUtil.v("jackzhou", "location:fail");
                // A failed location still counts as done, so the failure text can appear once the
                // list is ready.
                joinWork(true, null);
            }
        });
    }

    @Background(id = "bg_city_list")
    protected void callBaidu(double lat, double lon) {
        // coordtype=gcj02ll tells the geocoder that the coordinates are GCJ-02, the system AMap
        // returns.
        String url = String.format("http://api.map.baidu.com/geocoder/v2/?ak=%s&location=%s,%s&output=json&pois=0&coordtype=gcj02ll", "YOUR_BAIDU_AK", lat, lon);
        String retStr = HttpUtil.getMethod(url);
        // Any exception, such as a null or non-JSON reply or a missing city field, still marks
        // location done and leaves mCityNameFromBaidu unchanged.
        try {
            JSONObject jsonObj = new JSONObject(retStr);
            mCityNameFromBaidu = jsonObj.getJSONObject("result").getJSONObject("addressComponent").getString("city");
            DevUtil.v("jackzhou", "location:" + mCityNameFromBaidu);
            joinWork(true, null);
        } catch (Exception e) {
            joinWork(true, null);
        }
    }

    /**
     * Runs on the UI thread, so reports from the two jobs are applied one at a time; each call
     * updates only the flag it passes as non-null.
     */
    @UiThread
    protected void joinWork(Boolean isLocationDone, Boolean isCallCityListDone) {
        if (isLocationDone != null) {
            mIsLocationDone = isLocationDone;
        }
        if (isCallCityListDone != null) {
            mIsCallCityListDone = isCallCityListDone;
        }
        // If mCityData is null, nothing is matched and the location label keeps its layout text.
        if (mIsLocationDone != null && mIsCallCityListDone != null && mCityData != null) {
            //进行匹配
            ArrayList<CityListApiEntity.CityBean> cityListTemp = mCityData.getList();
            if (cityListTemp != null && cityListTemp.size() > 0 && mCityNameFromBaidu != null && mCityNameFromBaidu.length() > 0) {
                for (CityListApiEntity.CityBean temp : cityListTemp) {
                    String cityNameFromApi = temp.getsName();
                    // Names match when either one contains the other; for example, a geocoded 杭州市
                    // matches a list entry 杭州. The loop does not stop, so the last matching entry
                    // wins, and a match from an earlier call is never cleared.
                    if (cityNameFromApi != null && (cityNameFromApi.contains(mCityNameFromBaidu) || mCityNameFromBaidu.contains(cityNameFromApi))) {
                        locationCity = temp;
                    }
                }
            }
            // 设置UI
            if (locationCity != null) {
                mLocationTextView.setText(locationCity.getsName());
            } else {
                mLocationTextView.setText("定位失败");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the first-show flag is true, Back is consumed, so the user must pick a city to
        // leave.
        if (KeyEvent.KEYCODE_BACK == keyCode && SharedPreferencesHelper.getInstance(mContext).getBoolean("IS_FIRST_SHOW_CITYLIST", true)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
