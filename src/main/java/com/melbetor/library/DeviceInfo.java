/*
 * Collects device and app facts into public static fields once, when initialize is called from the
 * Application. Until then the fields keep their defaults (empty strings, zero and a null context),
 * and getPackageName returns an empty string. Package info with the signature hash, and manifest
 * meta-data, are read in separate try blocks. A failure in one block leaves only that block's
 * fields at their defaults.
 */
package com.melbetor.library;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;

import com.melbetor.library.util.EncryptUtils;

/**
 * 设备及应用信息，由Application启动时初始化
 */
public class DeviceInfo {

	public static final String NOT_INITIALIZE_ERROR_STRING = "DeviceInfo未初始化，请先在Application中调用DeviceInfo.initialize()";

	/** 全局Context，为null表示未初始化 */
	public static Context mOutContext;
	/** 应用标识 */
	public static String AppName = "";
	/** 渠道号（manifest meta-data UMENG_CHANNEL） */
	public static String AppCHANNEL = "";
	/**
	 * Stays zero until initialize reads the package info.
	 */
	public static int VersionCode;
	public static String VersionName = "";
	/** 构建时的git提交号（manifest meta-data GIT_COMMIT_VER） */
	public static String GIT_COMMIT_VER = "";
	/** 签名的md5 */
	public static String signKeyHash = "";
	/** 设备唯一标识 */
	public static String UniqueId = "";
	public static String OSModel = Build.MODEL;
	public static String OSVersion = Build.VERSION.RELEASE;

	public static void initialize(Application app, String appName) {
		mOutContext = app.getApplicationContext();
		AppName = appName;
		// These are set again although class loading already set them, so a repeated initialize
		// keeps them in step with Build.
		OSModel = Build.MODEL;
		OSVersion = Build.VERSION.RELEASE;
		PackageManager pm = app.getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_SIGNATURES);
			VersionCode = info.versionCode;
			VersionName = info.versionName;
			Signature[] signs = info.signatures;
			if (signs != null && signs.length > 0) {
				// Only the first signature is hashed: its char string goes through Md5, giving 32
				// lowercase hex characters.
				signKeyHash = EncryptUtils.Md5(signs[0].toCharsString());
			}
		} catch (Exception e) {
		}
		try {
			ApplicationInfo appInfo = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo.metaData != null) {
				AppCHANNEL = appInfo.metaData.getString("UMENG_CHANNEL", "");
				GIT_COMMIT_VER = appInfo.metaData.getString("GIT_COMMIT_VER", "");
			}
		} catch (Exception e) {
		}
		String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
		// If ANDROID_ID is null, string concatenation inserts the text "null", so a hash is still
		// produced.
		UniqueId = EncryptUtils.Md5(androidId + Build.SERIAL + Build.MODEL);
	}

	/**
	 * 包名，未初始化时为空串
	 */
	public static String getPackageName() {
		return mOutContext == null ? "" : mOutContext.getPackageName();
	}
}
