/*
 * Holds an app-exit action name: the package name from DeviceInfo plus a fixed suffix.
 */
package com.melbetor.library.constant;

import com.melbetor.library.DeviceInfo;

public class Config {
	public static final String ACTION_APP_EXIT = DeviceInfo.getPackageName()
			+ "_ACTION_APP_EXIT";

}
