/*
 * Parcelable holder for a selected floor and room, each as an index, a code and a name, so the
 * pair can be written to a Parcel and restored. writeToParcel and the private Parcel constructor
 * must keep the same field order: int, string, string, int, string, string. CREATOR calls that
 * constructor when Android rebuilds the object. clearAll returns every field to 0 or null, so an
 * instance can be reused for a new choice.
 */
package com.braretix.housingprice.business.newhouse.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BuildUnitParam implements Parcelable{

	private int foorIndex;
	private String foorCode;
	private String foorName;
	private int roomIndex;
	private String roomCode;
	private String roomName;

	public BuildUnitParam(int foorIndex, String foorCode, String foorName, int roomIndex, String roomCode, String roomName) {
		this.foorIndex = foorIndex;
		this.foorCode = foorCode;
		this.foorName = foorName;
		this.roomIndex = roomIndex;
		this.roomCode = roomCode;
		this.roomName = roomName;
	}


	public int getFoorIndex() {
		return foorIndex;
	}

	public void setFoorIndex(int foorIndex) {
		this.foorIndex = foorIndex;
	}

	public String getFoorCode() {
		return foorCode;
	}

	public void setFoorCode(String foorCode) {
		this.foorCode = foorCode;
	}

	public String getFoorName() {
		return foorName;
	}

	public void setFoorName(String foorName) {
		this.foorName = foorName;
	}

	public int getRoomIndex() {
		return roomIndex;
	}

	public void setRoomIndex(int roomIndex) {
		this.roomIndex = roomIndex;
	}

	public String getRoomCode() {
		return roomCode;
	}

	public void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so the content flags are 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.foorIndex);
		dest.writeString(this.foorCode);
		dest.writeString(this.foorName);
		dest.writeInt(this.roomIndex);
		dest.writeString(this.roomCode);
		dest.writeString(this.roomName);
	}

	/**
	 * The no-argument form leaves the ints at 0 and the strings null, the same state clearAll
	 * restores.
	 */
	public BuildUnitParam() {
	}


	public void clearAll() {
		this.foorIndex = 0;
		this.foorCode = null;
		this.foorName = null;
		this.roomIndex = 0;
		this.roomCode = null;
		this.roomName = null;
	}

	/**
	 * Reads in writeToParcel's order. A new field must be added at the same position in both, or
	 * later values shift into the wrong fields.
	 */
	private BuildUnitParam(Parcel in) {
		this.foorIndex = in.readInt();
		this.foorCode = in.readString();
		this.foorName = in.readString();
		this.roomIndex = in.readInt();
		this.roomCode = in.readString();
		this.roomName = in.readString();
	}

	public static final Parcelable.Creator<BuildUnitParam> CREATOR = new Parcelable.Creator<BuildUnitParam>() {
		public BuildUnitParam createFromParcel(Parcel source) {
			return new BuildUnitParam(source);
		}

		public BuildUnitParam[] newArray(int size) {
			return new BuildUnitParam[size];
		}
	};
}
