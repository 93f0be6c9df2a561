/*
 * Serves as a loading screen that picks the user's city before moving on. When the network is up,
 * a worker thread fetches the city list and posts message 3 to the handler, which builds nameList
 * and starts AMap location updates with an 8-second timeout. The location callback matches the
 * located city against nameList, saves coordinates through UserInfoUtil and calls jumpToNext. If
 * no city matches, a dialog leads to getXY, whose worker posts message 4 to save the recommended
 * city's coordinates and jump. Fields set on worker threads are read only after their message
 * reaches the handler.
 */
package com.braretix.housingprice.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.braretix.housingprice.R;
import com.braretix.housingprice.bean.CityBean;
import com.braretix.housingprice.bean.XYBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.utils.UserInfoUtil;
import com.braretix.housingprice.utils.VersionUtils;

import java.util.ArrayList;

public class LoadingActivity extends Activity {
	
	private LocationManagerProxy  		managerProxy;
	private AMapLocation 				aMapLocation;
	private Context 					context =  this;
	
	private ArrayList<CityBean>			cityBeans;
	private XYBean						xyBean;
	private double      				latitude = 0;         //逆地理编译后的纬度
	private double      				longitude = 0;         //逆地理编译后的经度
	/**
	 * Set true once a located city matches a list entry; nothing resets it.
	 */
	private boolean						tag;
	
	/**
	 * Stays null until a location result arrives; the timeout runnable reads it to tell success
	 * from failure.
	 */
	private String 						locatonCity = null;
	private ArrayList<String> 			nameList = new ArrayList<String>();
	
	
	/**
	 * Message codes: 1 is a timeout with no city, 2 is a timeout after a city was found, 3 means
	 * the city list is loaded, and 4 means the recommended city's coordinates are loaded.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				stopLocation();
				handler.removeCallbacks(runnable);
				ToastUtil.show(context, "定位失败，请到户外打开GPS定位,或者在室内打开网络定位，后者无法保证精度");
				
				break;
			case 2:
				handler.removeCallbacks(runnable);
				break;
			case 3:
				// A failed list fetch leaves nameList empty, so any location then ends in the
				// city-not-open dialog.
				if(cityBeans != null){
					for (CityBean bean : cityBeans) {
						nameList.add(bean.getCityName());
					}
				}
				
				// Cleared so the timeout check reflects only this location request.
				locatonCity = null;
				managerProxy = LocationManagerProxy.getInstance(context);
				// Uses the provider named "lbs", with at least 1000 ms and 10 m between updates.
				managerProxy.requestLocationUpdates("lbs",
			               1000, 10, aMapLocationListener);
				// After 8000 ms the runnable sends message 1 if no city has arrived, which stops
				// locating and shows a toast.
				handler.postDelayed(runnable, 8000);
				break;
			case 4:
				// A null result from the lookup leaves the screen as it is, with no navigation.
				if(xyBean != null){
//					设置当前城市
					UserInfoUtil.getInstance(context).setCity("上海");
					// Y is stored as latitude and X as longitude; parseDouble throws on a null or
					// non-numeric string, and this call sits outside the try below.
					UserInfoUtil.getInstance(context).setLatitude(Double.parseDouble(xyBean.getY()));
					UserInfoUtil.getInstance(context).setLongitude(Double.parseDouble(xyBean.getX()));
					// Stores the raw located name even though it matched no list entry.
					UserInfoUtil.getInstance(context).setLocationCity(locatonCity);
					UserInfoUtil.getInstance(context).setRoundLatitude(Double.parseDouble(xyBean.getY()));
					UserInfoUtil.getInstance(context).setRoundLongitude(Double.parseDouble(xyBean.getX()));
					//跳转
					try {
						jumpToNext();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				break;

			default:
				break;
			}
		};
	};
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if(locatonCity == null){
				handler.sendEmptyMessage(1);
			}else{
				handler.sendEmptyMessage(2);
			}
		}
	};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
	
//		网络判断
		if(NetAide.isNetworkAvailable(context)){
			new Thread(new Runnable() {
				@Override
				public void run() {
//					获取城市列表
					cityBeans = new DataService().getCity();
					handler.sendEmptyMessage(3);
				}
			}).start();
		}else{
			ToastUtil.show(context, "请检查网络连接");
		}
	}
	
//	跳转
	private void jumpToNext() throws Exception {
		// With the install flag set and an equal stored version it opens IndexActivity. For
		// example, stored "1.0" and current "1.1" stores "1.1" and opens the guide, as a first
		// launch does. Each branch calls finish, so Back does not return here.
		if(UserInfoUtil.getInstance(this).getIsInstall()){
			if(VersionUtils.getVersionName(this).equals(UserInfoUtil.getInstance(this).getVersionName())){
				startActivity(new Intent(this, IndexActivity.class));
				finish();
			}else{
				UserInfoUtil.getInstance(this).setVersionName(VersionUtils.getVersionName(this));
				startActivity(new Intent(this, com.braretix.housingprice.business.guide.GuideActivity_.class));
				finish();
			}
		}else{
			UserInfoUtil.getInstance(this).setIsInstall(true);
			UserInfoUtil.getInstance(this).setVersionName(VersionUtils.getVersionName(this));
			
			startActivity(new Intent(this, com.braretix.housingprice.business.guide.GuideActivity_.class));
			finish();
		}
		
	}
	
	//定位监听
	private AMapLocationListener aMapLocationListener = new AMapLocationListener() {
		public void onStatusChanged(String provider, int status, Bundle extras) { }
		public void onProviderEnabled(String provider) { }
		public void onProviderDisabled(String provider) { }
		// This overload is empty; only the AMapLocation overload below handles results.
		public void onLocationChanged(Location location) { }
		

		//接收定位信息
		public void onLocationChanged(AMapLocation location) {
			aMapLocation = location;
			if(location != null){
				// Stops updates first so only this one result is processed.
				stopLocation();
				location.getExtras();
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				locatonCity = location.getCity();
				// The city name is cut at the first "市", so "上海市" becomes "上海". This lets it match
				// list entries written with or without the suffix. A null city from the location
				// result matches no list entry.
				if(locatonCity != null && locatonCity.contains("市")){
					locatonCity = locatonCity.substring(0, locatonCity.indexOf("市"));
				}
				
				for (String string : nameList) {
					// The first list entry that contains, or is contained in, the located name
					// wins, and the list's spelling replaces locatonCity.
					if(locatonCity != null && (string.contains(locatonCity) || locatonCity.contains(string))){
						locatonCity = string;
//						设置当前城市
						UserInfoUtil.getInstance(context).setCity(string);
						UserInfoUtil.getInstance(context).setLatitude(latitude);
						UserInfoUtil.getInstance(context).setLongitude(longitude);
						UserInfoUtil.getInstance(context).setLocationCity(string);
						UserInfoUtil.getInstance(context).setRoundLatitude(latitude);
						UserInfoUtil.getInstance(context).setRoundLongitude(longitude);
						//更新SH的MAP的XY
						UserInfoUtil.getInstance(context).setShLatitude(latitude);
						UserInfoUtil.getInstance(context).setShLongitude(longitude);
						tag = true;
						break;
					}
				}
				if(!tag){
					new AlertDialog.Builder(context).setTitle("您当前的城市暂未开放").setPositiveButton("切换到推荐城市", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							getXY("上海");
						}
					}).create().show();
					return;
				}
				
				try {
					// This runs only when a city matched; otherwise the dialog leads to the
					// recommended city.
					jumpToNext();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	};
	
	@Override
	protected void onDestroy() {
		// Also clears managerProxy, so a later stopLocation call does nothing.
		stopLocation();
		super.onDestroy();
	}
	
	private void stopLocation() {
		// Updates are removed and the proxy destroyed whenever locating was started.
		if (managerProxy != null) {
			managerProxy.removeUpdates(aMapLocationListener);
			managerProxy.destory();
			managerProxy = null;
		}
		aMapLocation = null;
	}
	
//	--获取中心房价点
	private void getXY(final String cityName){
		// Without a network only a toast appears and the screen stays.
		if(NetAide.isNetworkAvailable(context)){
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Written on the worker thread and read by handler case 4 after the message is
					// handled.
					xyBean = new DataService().getXYByCity(cityName);
					handler.sendEmptyMessage(4);
				}
			}).start();
		}else{
			ToastUtil.show(context, "请检查网络连接");
		}
		
	}
	
	
}
