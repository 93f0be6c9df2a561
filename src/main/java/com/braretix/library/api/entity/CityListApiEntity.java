/*
 * Models a city list response: the entity holds a CityListBean, which holds a list of CityBean
 * entries, each with names, coordinates and a code. Both nested classes are static, so they can be
 * created without an entity instance. Nothing fills or checks the list, so getList returns null
 * until setList is called.
 */
package com.braretix.library.api.entity;

import java.util.ArrayList;

public class CityListApiEntity extends BaseApiEntity {

	private CityListBean data;

	public CityListApiEntity() {

	}

	public CityListApiEntity(String errorMsg) {
		super(errorMsg);
	}

	public CityListBean getData() {
		return data;
	}

	public void setData(CityListBean data) {
		this.data = data;
	}

	public static class CityListBean {

		private ArrayList<CityBean> list;

		public ArrayList<CityBean> getList() {
			return list;
		}

		public void setList(ArrayList<CityBean> list) {
			this.list = list;
		}
	}

	public static class CityBean {
		private String sName; // 中文城市名
		private String sPinyin; // 字母城市名
		private String sPinyinShort; // 简拼
		/**
		 * sLat and sLon are floats that default to 0 when unset, so a city without coordinates
		 * reads as 0, 0, while iCodeID stays a String.
		 */
		private float sLat; // 纬度
		private float sLon; // 经度
		private String iCodeID; // cityid

		public String getsName() {
			return sName;
		}

		public void setsName(String sName) {
			this.sName = sName;
		}

		public String getsPinyin() {
			return sPinyin;
		}

		public void setsPinyin(String sPinyin) {
			this.sPinyin = sPinyin;
		}

		public String getsPinyinShort() {
			return sPinyinShort;
		}

		public void setsPinyinShort(String sPinyinShort) {
			this.sPinyinShort = sPinyinShort;
		}

		public float getsLat() {
			return sLat;
		}

		public void setsLat(float sLat) {
			this.sLat = sLat;
		}

		public float getsLon() {
			return sLon;
		}

		public void setsLon(float sLon) {
			this.sLon = sLon;
		}

		public String getiCodeID() {
			return iCodeID;
		}

		public void setiCodeID(String iCodeID) {
			this.iCodeID = iCodeID;
		}

	}
}
