/*
 * Regex checks for mobile numbers, general phone numbers and passwords; null or empty input always
 * fails.
 */
package com.melbetor.library.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidateUtil {

	/** 大陆手机号：1开头11位 */
	private static final Pattern CHINESE_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
	/** 电话号码：可带区号、分机号 */
	private static final Pattern PHONE = Pattern.compile("^(\\d{3,4}-?)?\\d{7,8}(-\\d{1,6})?$");
	/** 密码：6-16位字母、数字或下划线 */
	private static final Pattern PSW = Pattern.compile("^\\w{6,16}$");

	public static boolean isChinesePhoneNumber(String str) {
		// Example: 13812345678 matches, but 12812345678 fails on its second digit.
		return !TextUtils.isEmpty(str) && CHINESE_PHONE.matcher(str).matches();
	}

	public static boolean isPhoneNumber(String str) {
		// Example: 010-12345678-123 passes with both an area code and an extension.
		return isChinesePhoneNumber(str) || (!TextUtils.isEmpty(str) && PHONE.matcher(str).matches());
	}

	public static boolean pswValid(String psw) {
		return !TextUtils.isEmpty(psw) && PSW.matcher(psw).matches();
	}
}
