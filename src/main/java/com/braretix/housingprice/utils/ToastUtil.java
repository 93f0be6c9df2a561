/*
 * Shows a short-duration toast, either from a string or from a string resource id.
 */
package com.braretix.housingprice.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示显示工具类
 * 
 */
public class ToastUtil {

	public static void show(Context context, String info) {
		Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, int info) {
		Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
	}

}
