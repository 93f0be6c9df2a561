/*
 * Enumerates the icons used inside the library. Each constant stores a Unicode code point, and all
 * of them resolve to the ICONFONT typeface, which IconfontUtil applies when rendering them.
 */
package com.melbetor.library.util.iconfont;

import com.melbetor.library.util.iconfont.depend.Icon;
import com.melbetor.library.util.iconfont.depend.TypefaceManager;

/**
 * 库内使用的图标
 */
public enum LibCustomIcon implements Icon {
	// 向上 ▴
	XIANGSHANG(0x25B4),
	// 向下 ▾
	XIANGXIA(0x25BE);

	/**
	 * The code point appended by IconfontUtil.setIcon.
	 */
	private final int iUtfValue;

	LibCustomIcon(int utfValue) {
		iUtfValue = utfValue;
	}

	@Override
	public int getIconUtfValue() {
		return iUtfValue;
	}

	@Override
	public TypefaceManager.IconicTypeface getIconicTypeface() {
		// Every constant shares ICONFONT, so any mix of these icons can go into one setIcon call.
		return TypefaceManager.IconicTypeface.ICONFONT;
	}
}
