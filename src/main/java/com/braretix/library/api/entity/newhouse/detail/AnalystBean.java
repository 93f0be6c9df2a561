/*
 * Holds one analyst record (text, id, total count, title, name and avatar image URL) and lets
 * Android pass it between components as a Parcel. writeToParcel and the private Parcel constructor
 * must handle the same six fields in the same order, with two ints between the strings. The
 * CREATOR field is how the framework finds that constructor when it rebuilds the object.
 */
package com.braretix.library.api.entity.newhouse.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分析师
 */
public class AnalystBean implements Parcelable {
    private String sText;
    private int iAnalystID;
    private int iTotalAnalyst;
    private String sTitle;
    private String sName;
    private String sAvatarImgUrl;

    public void setsText(String sText) {
        this.sText = sText;
    }

    public void setiAnalystID(int iAnalystID) {
        this.iAnalystID = iAnalystID;
    }

    public void setiTotalAnalyst(int iTotalAnalyst) {
        this.iTotalAnalyst = iTotalAnalyst;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public void setsAvatarImgUrl(String sAvatarImgUrl) {
        this.sAvatarImgUrl = sAvatarImgUrl;
    }

    public String getsText() {
        return sText;
    }

    public int getiAnalystID() {
        return iAnalystID;
    }

    public int getiTotalAnalyst() {
        return iTotalAnalyst;
    }

    public String getsTitle() {
        return sTitle;
    }

    public String getsName() {
        return sName;
    }

    public String getsAvatarImgUrl() {
        return sAvatarImgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sText);
        dest.writeInt(this.iAnalystID);
        dest.writeInt(this.iTotalAnalyst);
        dest.writeString(this.sTitle);
        dest.writeString(this.sName);
        dest.writeString(this.sAvatarImgUrl);
    }

    public AnalystBean() {
    }

    /**
     * Reads in exactly the write order. If one readInt were moved after sTitle, sTitle would be
     * read from an int's bytes and every later field would shift.
     */
    private AnalystBean(Parcel in) {
        this.sText = in.readString();
        this.iAnalystID = in.readInt();
        this.iTotalAnalyst = in.readInt();
        this.sTitle = in.readString();
        this.sName = in.readString();
        this.sAvatarImgUrl = in.readString();
    }

    public static final Creator<AnalystBean> CREATOR = new Creator<AnalystBean>() {
        @Override
        public AnalystBean createFromParcel(Parcel source) {
            return new AnalystBean(source);
        }

        @Override
        public AnalystBean[] newArray(int size) {
            return new AnalystBean[size];
        }
    };
}
