// 替身：高德地图 SDK 的 UiSettings，非高德原库
package com.amap.api.maps;

/**
 * 地图界面控件设置；MapView 按 logo 位置画出“高德地图”字样
 */
public class UiSettings {

	/**
	 * These flags are only stored: MapView draws no zoom buttons or scale bar, unlike AMap.
	 */
	boolean bZoomControls = true;
	boolean bScaleControls = false;
	/** 0 左下，1 底部居中，2 右下 */
	int iLogoPosition = 0;

	public void setZoomControlsEnabled(boolean enabled) { bZoomControls = enabled; }

	public void setScaleControlsEnabled(boolean enabled) { bScaleControls = enabled; }

	public void setLogoPosition(int position) { iLogoPosition = position; }
}
