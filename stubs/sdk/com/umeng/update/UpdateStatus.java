// 替身：友盟自动更新 SDK 的 UpdateStatus，非友盟原库
package com.umeng.update;

/**
 * 检查更新的结果码
 */
public class UpdateStatus {

	public static final int Yes = 0;
	public static final int No = 1;
	public static final int NoneWifi = 2;
	public static final int Timeout = 3;
}
