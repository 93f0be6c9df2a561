/*
 * Holds a debug switch saved in its own preferences file and logs verbosely only while it is on,
 * plus helpers for the build environment, strict mode, API level and version info. initialize must
 * run before the other preference-backed calls. It stores the application context and loads the
 * saved switch; getPrefs would fail with a null context.
 */
package com.melbetor.library.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

/**
 * 开发调试工具：调试开关、日志、环境、版本信息
 */
public class DevUtil {

	/** 开发环境 */
	public static final int ENV_CODE_DEV = 0;
	/** 正式环境 */
	public static final int ENV_CODE_RELEASE = 1;

	private static final String PREF_NAME = "lib_dev_util";
	private static final String KEY_DEBUG = "is_debug";

	/** 调试开关，默认关闭（与BuildConfig.DEBUG一致） */
	private static boolean bDebug = false;
	private static Context mContext;

	/**
	 * 初始化：读取后门页保存的调试开关
	 */
	public static void initialize(Application app) {
		mContext = app.getApplicationContext();
		bDebug = getPrefs().getBoolean(KEY_DEBUG, false);
	}

	public static boolean isDebug() {
		return bDebug;
	}

	/**
	 * 设置调试开关并保存，下次启动生效（Api实例只创建一次）
	 */
	public static void setDebug(boolean debug) {
		// Before initialize, only the in-memory flag changes and nothing is saved.
		bDebug = debug;
		if (mContext != null) {
			getPrefs().edit().putBoolean(KEY_DEBUG, debug).commit();
		}
	}

	private static SharedPreferences getPrefs() {
		return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 调试模式下输出日志
	 */
	public static void v(String tag, String msg) {
		if (bDebug) {
			// String.valueOf turns a null message into the text "null" before logging.
			Log.v(tag, String.valueOf(msg));
		}
	}

	/**
	 * 可调试包为开发环境，否则为正式环境
	 */
	public static int getEnviromentCode(Context context) {
		// Reads the debuggable flag of the installed package, not the saved switch.
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? ENV_CODE_DEV : ENV_CODE_RELEASE;
	}

	public static void enableStrictMode() {
		// Both policies only log violations, so nothing crashes.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
	}

	public static boolean hasJellyBean() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public static int getAppVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	public static String getAppVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : info.versionName;
	}

	private static PackageInfo getPackageInfo(Context context) {
		// Any lookup failure gives null, which the two getters turn into 0 or an empty string.
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}
}
