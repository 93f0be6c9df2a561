/*
 * Parcelable set of new-house search criteria, so the criteria can be written to a Parcel. It
 * holds region, price, layout and feature filter IDs, a search keyword, latitude and longitude
 * strings, and a city ID. Three reset methods null out different subsets: clearAll clears all
 * eight fields, clearAllWithOutKeyWord keeps the keyword, and clearAllWithOutCityID keeps the
 * city. writeToParcel and the private Parcel constructor handle the eight strings in one fixed
 * order that both must share.
 */
package com.braretix.housingprice.business.newhouse.data;

import android.os.Parcel;
import android.os.Parcelable;

public class NewHouseFilterParam implements Parcelable {

	/**
	 * 区域筛选
	 */
	private String regionID;
	/**
	 * 价格
	 */
	private String priceID;
	/**
	 * 户型
	 */
	private String layoutID;

	/**
	 * 特色筛选
	 */
	private String featureID;

	/*
	关键字搜索
	 */
	private String keyword;
	/**
	 * Coordinates are kept as strings, and every clear method resets them.
	 */
	private String lat;
	private String lon;


	private String cityID;

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	/**
	 * Leaves all eight fields null, the same state clearAll produces.
	 */
	public NewHouseFilterParam(){

	}

	/**
	 * Sets only the three basic filters. Feature, keyword, location and city start as null.
	 */
	public NewHouseFilterParam(String regionID, String priceID, String layoutID) {
		this.regionID = regionID;
		this.priceID = priceID;
		this.layoutID = layoutID;
	}

	public void clearAll() {
		this.regionID = null;
		this.priceID = null;
		this.layoutID = null;
		this.featureID = null;
		this.keyword = null;
		this.lat = null;
		this.lon = null;

		this.cityID = null;
	}

	/**
	 * Keeps only the keyword. If a keyword and a region are set, only the keyword remains
	 * afterwards.
	 */
	public void clearAllWithOutKeyWord(){
		this.regionID = null;
		this.priceID = null;
		this.layoutID = null;
		this.featureID = null;

		this.lat = null;
		this.lon = null;

		this.cityID = null;
	}

	/**
	 * Keeps cityID while clearing the keyword and every other field, so only the city remains.
	 */
	public void clearAllWithOutCityID(){
		this.regionID = null;
		this.priceID = null;
		this.layoutID = null;
		this.featureID = null;
		this.keyword = null;

		this.lat = null;
		this.lon = null;
	}

	public String getRegionID() {
		return regionID;
	}

	public void setRegionID(String regionID) {
		this.regionID = regionID;
	}

	public String getPriceID() {
		return priceID;
	}

	public void setPriceID(String priceID) {
		this.priceID = priceID;
	}

	public String getLayoutID() {
		return layoutID;
	}

	public void setLayoutID(String layoutID) {
		this.layoutID = layoutID;
	}

	public String getFeatureID() {
		return featureID;
	}

	public void setFeatureID(String featureID) {
		this.featureID = featureID;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.regionID);
		dest.writeString(this.priceID);
		dest.writeString(this.layoutID);
		dest.writeString(this.featureID);
		dest.writeString(this.keyword);
		dest.writeString(this.lat);
		dest.writeString(this.lon);
		dest.writeString(this.cityID);
	}

	/**
	 * Reads the eight strings in writeToParcel's order. A new field must be added at the same spot
	 * in both, or later values shift into the wrong fields.
	 */
	private NewHouseFilterParam(Parcel in) {
		this.regionID = in.readString();
		this.priceID = in.readString();
		this.layoutID = in.readString();
		this.featureID = in.readString();
		this.keyword = in.readString();
		this.lat = in.readString();
		this.lon = in.readString();
		this.cityID = in.readString();
	}

	public static final Parcelable.Creator<NewHouseFilterParam> CREATOR = new Parcelable.Creator<NewHouseFilterParam>() {
		public NewHouseFilterParam createFromParcel(Parcel source) {
			return new NewHouseFilterParam(source);
		}

		public NewHouseFilterParam[] newArray(int size) {
			return new NewHouseFilterParam[size];
		}
	};
}
