// 替身：友盟统计 SDK 的 MobclickAgent，非友盟原库；不上报，只在调试模式下写日志
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * 统计入口：记下页面的进入和离开
 */
public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	private static boolean bDebug;
	private static boolean bActivityDurationTrack = true;

	public static void setDebugMode(boolean debug) { bDebug = debug; }

	/**
	 * Only changes the onResume log text, whereas in Umeng it toggles automatic Activity page
	 * timing.
	 */
	public static void openActivityDurationTrack(boolean open) { bActivityDurationTrack = open; }

	public static void updateOnlineConfig(Context context) { log("updateOnlineConfig " + context.getClass().getName()); }

	public static void onResume(Context context) { log("onResume " + context.getClass().getName() + (bActivityDurationTrack ? "" : " (页面时长不自动统计)")); }

	public static void onPause(Context context) { log("onPause " + context.getClass().getName()); }

	private static void log(String msg) {
		if (bDebug) {
			Log.d(TAG, msg);
		}
	}
}
