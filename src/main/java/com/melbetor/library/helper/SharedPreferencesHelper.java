/*
 * Process-wide wrapper around one private preferences file, created on the first getInstance from
 * the application context so no activity is retained. Each put commits synchronously, so the value
 * is on disk when the call returns, but the calling thread waits for it. A list of strings is
 * stored as one JSON array string under its key.
 */
package com.melbetor.library.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * SharedPreferences封装，单例
 */
public class SharedPreferencesHelper {

	private static final String PREF_NAME = "lib_shared_preferences";
	private static SharedPreferencesHelper sInstance;
	private SharedPreferences mPrefs;

	private SharedPreferencesHelper(Context context) {
		mPrefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized SharedPreferencesHelper getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new SharedPreferencesHelper(context);
		}
		return sInstance;
	}

	public String getString(String key, String defValue) {
		return mPrefs.getString(key, defValue);
	}

	public void putString(String key, String value) {
		mPrefs.edit().putString(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return mPrefs.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		mPrefs.edit().putBoolean(key, value).commit();
	}

	public int getInteger(String key, int defValue) {
		return mPrefs.getInt(key, defValue);
	}

	public void putInteger(String key, int value) {
		mPrefs.edit().putInt(key, value).commit();
	}

	/**
	 * 列表以json数组字符串保存；无值或空串返回null
	 */
	public ArrayList<String> getArrayList(String key) {
		// A missing key, an empty string and unparsable JSON all give null, while a stored "[]"
		// gives an empty list.
		String json = mPrefs.getString(key, null);
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		ArrayList<String> list = new ArrayList<String>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				list.add(array.getString(i));
			}
		} catch (Exception e) {
			return null;
		}
		return list;
	}

	public void putArrayList(String key, ArrayList<String> list) {
		JSONArray array = new JSONArray();
		// Example: the list a, b is stored as the string ["a","b"] and read back in the same
		// order.
		for (String s : list) {
			array.put(s);
		}
		putString(key, array.toString());
	}
}
