package com.braretix.housingprice.bean;

/** 
 * 类 名 称：NewPicBean 
 * 类 描 述：新房 轮播图片
 */
public class NewPicBean {

	private String Id;
	private String PicUrl;//: 图片链接",
	/**
	 * Existing note: 1 real photo, 2 rendering, 3 show flat. Stored as a String, so compare
	 * against "1", "2", "3" rather than ints.
	 */
	private String PictureType;//: 1实景图 2 效果图 3样板房"

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public String getPictureType() {
		return PictureType;
	}

	public void setPictureType(String pictureType) {
		PictureType = pictureType;
	}

}
