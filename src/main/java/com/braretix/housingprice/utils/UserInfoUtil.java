/*
 * Stores user settings in the private "userinfo" SharedPreferences through one process-wide
 * instance. The first call to getInstance fixes the preferences file, so later Context arguments
 * are ignored. Each setter writes synchronously with commit, and commit's result is ignored.
 * Coordinates are stored as strings and parsed back; for example, 31.2 is saved as "31.2" and read
 * as 31.2. A coordinate never saved reads as 0.0.
 */
package com.braretix.housingprice.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存用户信息
 * 
 */
public class UserInfoUtil {
	private static SharedPreferences sp;
	private static UserInfoUtil userInfoUtil;

	/** 构造 函数 */
	private UserInfoUtil(Context context) {
		sp = context.getSharedPreferences("userinfo",
				context.MODE_PRIVATE);
	}

	public static UserInfoUtil getInstance(Context context) {
		if (userInfoUtil == null) {
			userInfoUtil = new UserInfoUtil(context);
		}
		return userInfoUtil;
	}
	public void setIsInstall(boolean isInstall) {
		sp.edit().putBoolean("isInstall", isInstall).commit();
	}
	public boolean getIsInstall(){
		return sp.getBoolean("isInstall", false);
	}
	public void setMainTag(boolean tag) {
		sp.edit().putBoolean("mainTag", tag).commit();
	}
	public boolean mainTag(){
		return sp.getBoolean("mainTag", false);
	}
	public void setSearchTag(boolean tag) {
		sp.edit().putBoolean("searchTag", tag).commit();
	}
	public boolean searchTag(){
		return sp.getBoolean("searchTag", false);
	}
	public void setCity(String city) {
		sp.edit().putString("city", city).commit();
	}
	
	/**
	 * Returns a fixed default city name until setCity is called, so the result is never null
	 * unless null was stored.
	 */
	public String getCity() {
		return sp.getString("city",
				"上海");
	}
	
	public void setLocationCity(String locationCity) {
		sp.edit().putString("locationCity", locationCity).commit();
	}
	
	/**
	 * Defaults to null, unlike getCity, so callers can tell that no location has been found yet.
	 */
	public String getLocationCity() {
		return sp.getString("locationCity",null);
	}
	
	public void setLatitude(double latitude) {
		sp.edit().putString("latitude", latitude+"").commit();
	}
	
	public double getLatitude() {
		// Double.parseDouble throws if the stored text is not a number; the same holds for every
		// coordinate getter.
		return Double.parseDouble(sp.getString("latitude","0"));
	}
	
	public void setLongitude(double longitude) {
		sp.edit().putString("longitude", longitude+"").commit();
	}

	public double getLongitude() {
		return Double.parseDouble(sp.getString("longitude","0"));
	}

	public void setRoundLatitude(double latitude) {
		sp.edit().putString("rLatitude", latitude+"").commit();
	}

	public double getRoundLatitude() {
		return Double.parseDouble(sp.getString("rLatitude","0"));
	}

	public void setRoundLongitude(double longitude) {
		sp.edit().putString("rLongitude", longitude+"").commit();
	}

	public double getRoundLongitude() {
		return Double.parseDouble(sp.getString("rLongitude","0"));
	}

	public void setShLatitude(double latitude) {
		sp.edit().putString("ShLatitude", latitude+"").commit();
	}

	public double getShLatitude() {
		return Double.parseDouble(sp.getString("ShLatitude","0"));
	}

	public void setShLongitude(double longitude) {
		sp.edit().putString("ShLongitude", longitude+"").commit();
	}
	public double getShLongitude() {
		return Double.parseDouble(sp.getString("ShLongitude","0"));
	}
	public void setVersionName(String version) {
		sp.edit().putString("version", version).commit();
	}
	
	public String getVersionName() {
		// Null until a version has been saved.
		return sp.getString("version",null);
	}
}
