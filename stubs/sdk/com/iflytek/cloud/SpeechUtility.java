// 替身：讯飞语音 SDK 的 SpeechUtility，非讯飞原库
package com.iflytek.cloud;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 语音服务入口：记下 appid 等参数；checkServiceInstalled 查“讯飞语音+”是否装在本机
 */
public class SpeechUtility {

	private static final String SERVICE_PACKAGE = "com.iflytek.speechcloud";

	private static SpeechUtility sUtility;

	private Context mContext;
	private String sParams;

	private SpeechUtility(Context context, String params) {
		mContext = context.getApplicationContext();
		sParams = params;
	}

	public static synchronized SpeechUtility createUtility(Context context, String params) {
		// The params string is only kept; this stub does not read the appid from it or bind any
		// speech service, which the iFlytek SDK does here.
		sUtility = new SpeechUtility(context, params);
		return sUtility;
	}

	/**
	 * 未 createUtility 时为 null
	 */
	public static SpeechUtility getUtility() { return sUtility; }

	public boolean checkServiceInstalled() {
		try {
			mContext.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
