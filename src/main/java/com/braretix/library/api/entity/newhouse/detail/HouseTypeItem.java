/*
 * Parcelable record for one floor plan: name, code, image URL, area and description, all Strings.
 * writeToParcel writes the five in declaration order, and the private Parcel constructor reads
 * them in that same order. HouseTypeBean carries a list of these items through its own parcel.
 */
package com.braretix.library.api.entity.newhouse.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 详情->楼盘户型信息
 */

public class HouseTypeItem implements Parcelable {
    private String sTypeName;//户型名称
    private String sTypeCode;//户型编码
    private String sImgUrl;//户型图片
    private String sArea;//户型面积
    private String sName;//户型描述信息

    public void setsTypeName(String sTypeName) {
        this.sTypeName = sTypeName;
    }

    public void setsTypeCode(String sTypeCode) {
        this.sTypeCode = sTypeCode;
    }

    public void setsImgUrl(String sImgUrl) {
        this.sImgUrl = sImgUrl;
    }

    public void setsArea(String sArea) {
        this.sArea = sArea;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsTypeName() {
        return sTypeName;
    }

    public String getsTypeCode() {
        return sTypeCode;
    }

    public String getsImgUrl() {
        return sImgUrl;
    }

    public String getsArea() {
        return sArea;
    }

    public String getsName() {
        return sName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sTypeName);
        dest.writeString(this.sTypeCode);
        dest.writeString(this.sImgUrl);
        dest.writeString(this.sArea);
        dest.writeString(this.sName);
    }

    public HouseTypeItem() {
    }

    private HouseTypeItem(Parcel in) {
        this.sTypeName = in.readString();
        this.sTypeCode = in.readString();
        this.sImgUrl = in.readString();
        this.sArea = in.readString();
        this.sName = in.readString();
    }

    /**
     * When HouseTypeBean calls readArrayList with HouseTypeItem's class loader, this CREATOR is
     * what rebuilds each item in the list.
     */
    public static final Creator<HouseTypeItem> CREATOR = new Creator<HouseTypeItem>() {
        @Override
        public HouseTypeItem createFromParcel(Parcel source) {
            return new HouseTypeItem(source);
        }

        @Override
        public HouseTypeItem[] newArray(int size) {
            return new HouseTypeItem[size];
        }
    };
}
