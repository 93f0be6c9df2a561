/*
 * Small org.json helpers that never throw to the caller: one reads a field as text, and the other
 * tests whether a string parses as a JSON object.
 */
package com.braretix.library.api.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParserUtil {
	/***
	 * 获取JSONObject 指定字段的值，字段不存在或为 null 时返回空字符串
	 */
	public static String getJSONObjectValue(JSONObject jb, String field) {
		String s = "";
		try {
			// Any exception, including one caused by a null jb, is swallowed and yields the empty
			// string.
			if (jb.has(field) && !jb.isNull(field)) {
				s = jb.getString(field);
				if (s == null) {
					s = "";
				}
			}
		} catch (Exception e) {
		}
		return s;
	}

	/***
	 * 判断当前字符串是否是JSON 类型
	 */
	public static boolean isJSONObject(String st) {
		boolean flag = false;

		try {
			// Only object text parses here; array text such as [1] throws JSONException and gives
			// false.
			new JSONObject(st);
			flag = true;
		} catch (JSONException e) {
			flag = false;
		}
		return flag;
	}
}
