/*
 * Parcelable holder for what a web page shares: target and building ids, page url and title, plus
 * share title, text, image url and target. The fields have plain getters and setters.
 * writeToParcel and the private Parcel constructor carry all eight strings in one fixed order, and
 * CREATOR is what Android uses to rebuild instances.
 */
package com.braretix.housingprice.business.share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享页分享内容
 */
public class ShareBeanForWeb implements Parcelable{

	private String sTargetID;//分享对应内容ID
	private String sBuidingID;//楼盘ID
	private String webUrl;
	private String title;


	private String shareTitle;
	private String shareContent;
	private String shareImageUrl;
	private String shareTarget;
	
	public String getsTargetID() {
		return sTargetID;
	}

	public void setsTargetID(String sTargetID) {
		this.sTargetID = sTargetID;
	}

	public String getsBuidingID() {
		return sBuidingID;
	}

	public void setsBuidingID(String sBuidingID) {
		this.sBuidingID = sBuidingID;
	}

	public String getShareTarget() {
		return shareTarget;
	}

	public void setShareTarget(String shareTarget) {
		this.shareTarget = shareTarget;
	}

	public String getShareImageUrl() {
		return shareImageUrl;
	}

	public void setShareImageUrl(String shareImageUrl) {
		this.shareImageUrl = shareImageUrl;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	
	public ShareBeanForWeb(){
		
	}
	

	@Override
	public int describeContents() {
		// Zero because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// The write order here must match the read order in the Parcel constructor; adding or
		// reordering a field on only one side shifts every later string.
		dest.writeString(sTargetID);
		dest.writeString(sBuidingID);
		dest.writeString(webUrl);
		dest.writeString(title);
		dest.writeString(shareTitle);
		dest.writeString(shareContent);
		dest.writeString(shareImageUrl);
		dest.writeString(shareTarget);
	}

	/**
	 * Required by Parcelable; createFromParcel delegates to the private constructor, and newArray
	 * only allocates an array of nulls.
	 */
	public static final Parcelable.Creator<ShareBeanForWeb> CREATOR = new Creator<ShareBeanForWeb>() {

		@Override
		public ShareBeanForWeb createFromParcel(Parcel source) {
			return new ShareBeanForWeb(source);
		}

		@Override
		public ShareBeanForWeb[] newArray(int size) {
			return new ShareBeanForWeb[size];
		}
	};

	/**
	 * Reads the strings back in the order writeToParcel wrote them; null fields round-trip as null
	 * because writeString and readString handle null.
	 */
	private ShareBeanForWeb(Parcel in) {
		sTargetID = in.readString();
		sBuidingID = in.readString();
		webUrl = in.readString();
		title = in.readString();
		shareTitle = in.readString();
		shareContent = in.readString();
		shareImageUrl = in.readString();
		shareTarget = in.readString();
	}
}
