/*
 * Forwards each lookup unchanged to the library's static get, adding no logic of its own.
 */
package com.braretix.housingprice.utils;

import android.view.View;

/**
 * 旧版适配器的子控件缓存，与 com.melbetor.library.util.ViewHolder 共用同一份缓存
 */
public class ViewHolder {

	public static <T extends View> T get(View view, int id) {
		return com.melbetor.library.util.ViewHolder.get(view, id);
	}
}
