/*
 * Parcelable pair of a code and a name for one room in a building unit, so rooms can travel in
 * Intents and Bundles. writeToParcel writes the two strings, the private Parcel constructor reads
 * them back, and CREATOR rebuilds single instances and arrays on the receiving side.
 */
package com.braretix.library.api.entity.newhouse.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 楼栋单元中的房间
 */
public class RoomItem implements Parcelable {

	private String iCodeID;
	private String sName;

	public String getiCodeID() {
		return iCodeID;
	}

	public void setiCodeID(String iCodeID) {
		this.iCodeID = iCodeID;
	}

	public String getsName() {
		return sName;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}

	/**
	 * Zero because no file descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.iCodeID);
		dest.writeString(this.sName);
	}

	public RoomItem() {
	}

	/**
	 * The read order must match writeToParcel, iCodeID first and then sName; reversing one side
	 * would swap the two values.
	 */
	private RoomItem(Parcel in) {
		this.iCodeID = in.readString();
		this.sName = in.readString();
	}

	public static final Creator<RoomItem> CREATOR = new Creator<RoomItem>() {
		@Override
		public RoomItem createFromParcel(Parcel source) {
			return new RoomItem(source);
		}

		@Override
		public RoomItem[] newArray(int size) {
			return new RoomItem[size];
		}
	};
}
