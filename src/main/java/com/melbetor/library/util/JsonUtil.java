/*
 * Converts JSON through one shared Gson instance, which Gson allows to be reused across threads.
 */
package com.melbetor.library.util;

import com.google.gson.Gson;

/**
 * json解析，键名即字段名
 */
public class JsonUtil {

	private static final Gson sGson = new Gson();

	/**
	 * 解析失败抛出JsonSyntaxException，空串返回null
	 */
	public static <T> T parseObject(String json, Class<T> clazz) {
		return sGson.fromJson(json, clazz);
	}

	public static String toJSONString(Object object) {
		return sGson.toJson(object);
	}
}
