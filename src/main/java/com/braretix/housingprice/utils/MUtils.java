/*
 * Holds static helpers for old screens. The progress dialog is a single static instance, so showPd
 * always dismisses the previous one before creating another.
 */
package com.braretix.housingprice.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Toast;

import java.text.DecimalFormat;

/**
 * 旧版常用工具：判空、进度框、提示、网络设置
 */
public class MUtils {

	private static ProgressDialog mProgressDialog;

	/**
	 * 空串或全为空白都算空
	 */
	public static boolean isEmpty(CharSequence s) {
		// trim strips only characters up to U+0020, so a string of full-width spaces still counts
		// as non-empty.
		return s == null || s.toString().trim().length() == 0;
	}

	public static boolean isEmpty(EditText et) {
		return et == null || isEmpty(et.getText());
	}

	/**
	 * 11 位手机号，1 开头，第二位 3~9
	 */
	public static boolean isPhoneNumberValid(String phone) {
		// matches requires the whole string to fit, so surrounding spaces or a country prefix
		// fail.
		return phone != null && phone.matches("^1[3-9]\\d{9}$");
	}

	/**
	 * 保留一位小数，如 1.2345 -> "1.2"
	 */
	public static String formatDot(double d) {
		// DecimalFormat rounds half-even and uses the default locale's separator: 0.25 gives 0.2,
		// and some locales print a comma.
		return new DecimalFormat("0.0").format(d);
	}

	public static void toast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showPd(Context context) {
		showPd(context, "加载中...");
	}

	/**
	 * 显示进度框，同一时间只保留一个
	 */
	public static void showPd(Context context, String msg) {
		// Dismissing first keeps the static field pointing at the only live dialog.
		dismissProgressDialog();
		mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setMessage(msg);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.show();
	}

	public static void dismissProgressDialog() {
		if (mProgressDialog != null) {
			if (mProgressDialog.isShowing()) {
				try {
					mProgressDialog.dismiss();
				} catch (Exception e) {
					// 所属页面已销毁
				}
			}
			// Cleared even when the dismiss failed or the dialog was already hidden, so the next
			// call starts fresh.
			mProgressDialog = null;
		}
	}

	/**
	 * 无网络时提示并可跳到系统网络设置
	 */
	public static void setNetworkMethod(final Context context) {
		// The context must be able to host a dialog, in practice an Activity. The positive button
		// opens the system wireless settings.
		new AlertDialog.Builder(context).setTitle("网络设置提示")
				.setMessage("网络连接不可用，是否进行设置？")
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
					}
				}).setNegativeButton("取消", null).show();
	}
}
