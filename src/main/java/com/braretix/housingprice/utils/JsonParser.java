/*
 * Turns dictation result JSON into text. parseIatResult joins the first candidate of each word,
 * and joinIatResult buffers fragments in a caller-owned builder until the last one arrives.
 */
package com.braretix.housingprice.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 讯飞听写结果解析
 */
public class JsonParser {

	/**
	 * 结果形如 {"sn":1,"ls":true,"ws":[{"cw":[{"w":"上海"}]}]}，取每个词的第一个候选拼成文本
	 */
	public static String parseIatResult(String json) {
		StringBuilder ret = new StringBuilder();
		try {
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				ret.append(items.getJSONObject(0).getString("w"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret.toString();
	}

	/**
	 * 一句话的结果可能分几段到达：每段接在 text 后面，最后一段（isLast）到达时返回整句并清空 text，之前返回 null
	 */
	public static String joinIatResult(StringBuilder text, String json, boolean isLast) {
		text.append(parseIatResult(json));
		if (!isLast) {
			return null;
		}
		String whole = text.toString();
		text.setLength(0);
		return whole;
	}
}
