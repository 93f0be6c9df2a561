// 替身：高德地图 SDK 的 MarkerOptions，非高德原库
package com.amap.api.maps.model;

/**
 * 添加标记时的参数（链式设置）
 */
public class MarkerOptions {

	LatLng mPosition;
	BitmapDescriptor mIcon;
	String sTitle;
	boolean bPerspective;
	/**
	 * Marker never reads this flag, so markers in this stub cannot be dragged as draggable AMap
	 * markers can.
	 */
	boolean bDraggable;
	boolean bVisible = true;

	public MarkerOptions position(LatLng position) { mPosition = position; return this; }

	public MarkerOptions icon(BitmapDescriptor icon) { mIcon = icon; return this; }

	public MarkerOptions title(String title) { sTitle = title; return this; }

	public MarkerOptions perspective(boolean perspective) { bPerspective = perspective; return this; }

	public MarkerOptions draggable(boolean draggable) { bDraggable = draggable; return this; }

	public MarkerOptions visible(boolean visible) { bVisible = visible; return this; }
}
