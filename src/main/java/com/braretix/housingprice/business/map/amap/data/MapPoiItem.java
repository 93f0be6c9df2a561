/*
 * Carries a point's id, name and coordinates between components as a Parcelable, keeping the
 * coordinates as strings exactly as given.
 */
package com.braretix.housingprice.business.map.amap.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 周边搜索的中心点（楼盘）：id、名称、经纬度
 */
public class MapPoiItem implements Parcelable {

	private int id;
	private String name;
	private String lat;
	private String lng;

	public MapPoiItem(int id, String name, String lat, String lng) {
		this.id = id;
		this.name = name;
		this.lat = lat;
		this.lng = lng;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the reads in the private constructor: an int, then three
		// strings in name, lat, lng order.
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(lat);
		dest.writeString(lng);
	}

	private MapPoiItem(Parcel in) {
		// Java evaluates arguments left to right, so the reads come back in the order
		// writeToParcel wrote them.
		this(in.readInt(), in.readString(), in.readString(), in.readString());
	}

	public static final Creator<MapPoiItem> CREATOR = new Creator<MapPoiItem>() {
		@Override
		public MapPoiItem createFromParcel(Parcel source) {
			return new MapPoiItem(source);
		}

		@Override
		public MapPoiItem[] newArray(int size) {
			return new MapPoiItem[size];
		}
	};
}
