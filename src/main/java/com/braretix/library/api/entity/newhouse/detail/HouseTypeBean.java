/*
 * Groups a property's floor plans: a total count string and a list of HouseTypeItem. The count is
 * parceled first and the list second via writeList, and the private constructor reads the list
 * back with HouseTypeItem's class loader.
 */
package com.braretix.library.api.entity.newhouse.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 详情->楼盘户型信息
 */

public class HouseTypeBean implements Parcelable {
    /**
     * Kept as a String and set separately. Nothing in this class ties it to list.size(), so the
     * two can differ.
     */
    private String sTotalNum;//户型个数
    private ArrayList<HouseTypeItem> list;

    public String getsTotalNum() {
        return sTotalNum;
    }

    public void setsTotalNum(String sTotalNum) {
        this.sTotalNum = sTotalNum;
    }

    public ArrayList<HouseTypeItem> getList() {
        return list;
    }

    /**
     * Stores the given list reference, not a copy.
     */
    public void setList(ArrayList<HouseTypeItem> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sTotalNum);
        // list is written with writeList. The cast on read assumes an
        // ArrayList<HouseTypeItem> comes back, and null stays null.
        dest.writeList(this.list);
    }

    public HouseTypeBean() {
    }

    private HouseTypeBean(Parcel in) {
        this.sTotalNum = in.readString();
        this.list = (ArrayList<HouseTypeItem>) in.readArrayList(HouseTypeItem.class.getClassLoader());
    }

    public static final Creator<HouseTypeBean> CREATOR = new Creator<HouseTypeBean>() {
        @Override
        public HouseTypeBean createFromParcel(Parcel source) {
            return new HouseTypeBean(source);
        }

        @Override
        public HouseTypeBean[] newArray(int size) {
            return new HouseTypeBean[size];
        }
    };
}
