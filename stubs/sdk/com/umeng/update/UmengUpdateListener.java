// 替身：友盟自动更新 SDK 的 UmengUpdateListener，非友盟原库
package com.umeng.update;

/**
 * 检查更新结果回调，updateStatus 见 UpdateStatus
 */
public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
