/*
 * Represents one sale-progress record and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens all thirteen fields in a fixed order, and the private Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The remaining members are plain
 * accessors over the record's times, type, feedback fields, remarks, status, sign-in address,
 * slat/slon and map URL.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

import android.os.Parcel;
import android.os.Parcelable;

public class SaleProgressItem implements Parcelable {
	/** 拜访客户的code */
	public static final int VISTI_CTR_CODE = 0x02;

	/**
	 * Stored next to the String sCreateTime. Both are parcelled, but nothing here keeps the two in
	 * step.
	 */
	private int iCreateTime;
	/**
	 * 1表示 地产公司拜访 2表示 现场拜访 3 表示 机会确认 4 表示 客户签约 5 表示 项目执行 6 表示 项目回款
	 * 
	 */
	private int iDataType;
	private int iSaleProgressID;
	private String sCreateTime;
	private String sFeedBackCode;
	private String sRemarks;

	private String sFeedBackDes;
	private String sFeedBackOther;
	private String sStatusDes;
	private String sSignAddr;
	private String slat;
	private String slon;
	private String mapUrl;

	/**
	 * Leaves every field at its default (0 or null), so an instance can be built empty and then
	 * filled through the setters.
	 */
	public SaleProgressItem() {
	}

	public int getiCreateTime() {
		return iCreateTime;
	}

	public void setiCreateTime(int iCreateTime) {
		this.iCreateTime = iCreateTime;
	}

	/**
	 * 1表示 地产公司拜访 2表示 现场拜访 3 表示 机会确认 4 表示 客户签约 5 表示 项目执行 6 表示 项目回款
	 * 
	 */
	public int getiDataType() {
		return iDataType;
	}

	/**
	 * 1表示 地产公司拜访 2表示 现场拜访 3 表示 机会确认 4 表示 客户签约 5 表示 项目执行 6 表示 项目回款
	 * 
	 */
	public void setiDataType(int iDataType) {
		// No range check: setiDataType(7) is stored as is, although SaleProgressType only defines
		// the codes 1 to 6 that the comment lists.
		this.iDataType = iDataType;
	}

	public String getMapUrl() {
		return mapUrl;
	}

	public void setMapUrl(String mapUrl) {
		this.mapUrl = mapUrl;
	}

	public String getsCreateTime() {
		return sCreateTime;
	}

	public void setsCreateTime(String sCreateTime) {
		this.sCreateTime = sCreateTime;
	}

	public String getsFeedBackCode() {
		return sFeedBackCode;
	}

	public void setsFeedBackCode(String sFeedBackCode) {
		this.sFeedBackCode = sFeedBackCode;
	}

	public String getsFeedBackDes() {
		return sFeedBackDes;
	}

	public void setsFeedBackDes(String sFeedBackDes) {
		this.sFeedBackDes = sFeedBackDes;
	}

	public String getsFeedBackOther() {
		return sFeedBackOther;
	}

	public void setsFeedBackOther(String sFeedBackOther) {
		this.sFeedBackOther = sFeedBackOther;
	}

	/**
	 * slat and slon are Strings; this class never parses them as numbers.
	 */
	public String getSlat() {
		return slat;
	}

	public void setSlat(String slat) {
		this.slat = slat;
	}

	public String getSlon() {
		return slon;
	}

	public void setSlon(String slon) {
		this.slon = slon;
	}

	public String getsRemarks() {
		return sRemarks;
	}

	public void setsRemarks(String sRemarks) {
		this.sRemarks = sRemarks;
	}

	public String getsSignAddr() {
		return sSignAddr;
	}

	public void setsSignAddr(String sSignAddr) {
		this.sSignAddr = sSignAddr;
	}

	public String getsStatusDes() {
		return sStatusDes;
	}

	public void setsStatusDes(String sStatusDes) {
		this.sStatusDes = sStatusDes;
	}

	public int getiSaleProgressID() {
		return iSaleProgressID;
	}

	public void setiSaleProgressID(int iSaleProgressID) {
		this.iSaleProgressID = iSaleProgressID;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor, which is the only content flag
		// Parcelable defines.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the read order in the private constructor, and it is not
		// the field declaration order. For example, the seventh value is the int iDataType,
		// written between the strings slat and slon. Adding a field to only one side, or swapping
		// writes of different types, misaligns every later read.
		dest.writeInt(this.iSaleProgressID);
		dest.writeString(this.sFeedBackOther);
		dest.writeString(this.sFeedBackDes);
		dest.writeString(this.sStatusDes);
		dest.writeString(this.sSignAddr);
		dest.writeString(this.slat);
		dest.writeInt(this.iDataType);
		dest.writeString(this.slon);
		dest.writeString(this.sCreateTime);
		dest.writeInt(this.iCreateTime);
		dest.writeString(this.sFeedBackCode);
		dest.writeString(this.sRemarks);
		dest.writeString(this.mapUrl);
	}

	/**
	 * Reads values in exactly the order writeToParcel wrote them: one int, five strings, one int,
	 * two strings, one int, three strings. Because the constructor is private, only CREATOR builds
	 * instances from a Parcel.
	 */
	private SaleProgressItem(Parcel in) {
		this.iSaleProgressID = in.readInt();
		this.sFeedBackOther = in.readString();
		this.sFeedBackDes = in.readString();
		this.sStatusDes = in.readString();
		this.sSignAddr = in.readString();
		this.slat = in.readString();
		this.iDataType = in.readInt();
		this.slon = in.readString();
		this.sCreateTime = in.readString();
		this.iCreateTime = in.readInt();
		this.sFeedBackCode = in.readString();
		this.sRemarks = in.readString();
		this.mapUrl = in.readString();
	}

	/**
	 * Android finds this static field by the name CREATOR to rebuild instances from a Parcel, so
	 * renaming or removing it breaks unparcelling.
	 */
	public static final Parcelable.Creator<SaleProgressItem> CREATOR = new Parcelable.Creator<SaleProgressItem>() {
		@Override
		public SaleProgressItem createFromParcel(Parcel source) {
			return new SaleProgressItem(source);
		}

		@Override
		public SaleProgressItem[] newArray(int size) {
			// Returns an array of nulls of the requested size, for the Parcel machinery to fill.
			return new SaleProgressItem[size];
		}
	};
}
