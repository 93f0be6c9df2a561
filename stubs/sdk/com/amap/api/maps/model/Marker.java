// 替身：高德地图 SDK 的 Marker，非高德原库
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/**
 * 地图上的一个标记：位置、标题、图标和附带的对象；信息窗、移除交给所在的 AMap
 */
public class Marker {

	private AMap mMap;
	private LatLng mPosition;
	private BitmapDescriptor mIcon;
	private String sTitle;
	private boolean bVisible;
	/**
	 * The flag is stored but drawing never reads it, so icons keep their size. In AMap,
	 * perspective makes a marker shrink with distance on a tilted map.
	 */
	private boolean bPerspective;
	private Object mObject;

	/** 由 AMap.addMarker 创建，没给图标时用默认大头针 */
	public Marker(AMap map, MarkerOptions options) {
		mMap = map;
		mPosition = options.mPosition;
		mIcon = options.mIcon != null ? options.mIcon : BitmapDescriptorFactory.defaultMarker();
		sTitle = options.sTitle;
		bVisible = options.bVisible;
		bPerspective = options.bPerspective;
	}

	public LatLng getPosition() { return mPosition; }

	public String getTitle() { return sTitle; }

	public BitmapDescriptor getIcon() { return mIcon; }

	public boolean isVisible() { return bVisible; }

	public void setPerspective(boolean perspective) { bPerspective = perspective; }

	public void setObject(Object object) { mObject = object; }

	public Object getObject() { return mObject; }

	public void showInfoWindow() { mMap.showInfoWindow(this); }

	public void hideInfoWindow() { mMap.hideInfoWindow(this); }

	public boolean isInfoWindowShown() { return mMap.isInfoWindowShown(this); }

	public void remove() { mMap.removeMarker(this); }

	/** 移除并放掉图标 */
	public void destroy() {
		remove();
		mIcon = BitmapDescriptorFactory.defaultMarker();
	}
}
