/*
 * Reads this app's version name from the package manager.
 */
package com.braretix.housingprice.utils;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;

public class VersionUtils {

	/**
	 * 当前版本名，取不到时返回空串
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			// Only this failure branch maps to the empty string; a package with no version name
			// still returns null.
			e.printStackTrace();
			return "";
		}
	}
}
