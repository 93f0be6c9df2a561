// 替身：友盟自动更新 SDK 的 UmengUpdateAgent，非友盟原库；没有更新服务器，检查结果总是“没有更新”
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 检查更新：异步地把 UpdateStatus.No 交给当时设置的监听（监听可在 update 之后才设置）
 */
public class UmengUpdateAgent {

	private static UmengUpdateListener sListener;
	private static boolean bAutoPopup = true;

	/**
	 * 恢复默认设置
	 */
	public static void setDefault() {
		sListener = null;
		bAutoPopup = true;
	}

	public static void setUpdateAutoPopup(boolean autoPopup) { bAutoPopup = autoPopup; }

	public static void setUpdateListener(UmengUpdateListener listener) { sListener = listener; }

	public static void update(Context context) { check(context); }

	/**
	 * Same as update here, and neither checks the network, while Umeng's update by default checks
	 * only on Wi-Fi, a limit that forceUpdate skips.
	 */
	public static void forceUpdate(Context context) { check(context); }

	public static void showUpdateDialog(Context context, UpdateResponse response) {
		new AlertDialog.Builder(context)
				.setTitle("发现新版本 " + response.version)
				.setMessage(response.updateLog)
				.setPositiveButton("立即更新", null)
				.setNegativeButton("以后再说", null)
				.show();
	}

	private static void check(final Context context) {
		new Handler(Looper.getMainLooper()).post(() -> {
			UpdateResponse response = new UpdateResponse(false, null, null);
			if (sListener != null) {
				sListener.onUpdateReturned(UpdateStatus.No, response);
			}
			// 有更新且自动弹窗时才弹更新框
			if (response.hasUpdate && bAutoPopup) {
				showUpdateDialog(context, response);
			}
		});
	}
}
