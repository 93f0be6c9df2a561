/*
 * Delegates the network availability check to NetAide with no extra logic.
 */
package com.braretix.housingprice.utils;

import android.content.Context;

/**
 * 旧版网络判断，与 NetAide 相同
 */
public class HttpUtil {

	public static boolean isNetworkAvailable(Context context) {
		return NetAide.isNetworkAvailable(context);
	}
}
