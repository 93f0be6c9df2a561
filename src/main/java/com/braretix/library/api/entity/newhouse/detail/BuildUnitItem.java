/*
 * Parcelable pair of a unit name and its list of RoomItem. The list is flattened with
 * Parcel.writeList and rebuilt with readArrayList using RoomItem's class loader, so the name must
 * be written and read before the list.
 */
package com.braretix.library.api.entity.newhouse.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 详情->楼盘单元房间列表
 */

public class BuildUnitItem implements Parcelable {
    private String sName;
    private ArrayList<RoomItem> room;

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public ArrayList<RoomItem> getRoom() {
        return room;
    }

    public void setRoom(ArrayList<RoomItem> room) {
        this.room = room;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sName);
        dest.writeList(this.room);
    }

    public BuildUnitItem() {
    }

    private BuildUnitItem(Parcel in) {
        this.sName = in.readString();
        // readArrayList returns a raw ArrayList, which is assigned here without a check. Each
        // element must be a type Parcel.writeValue can write, or writeList throws when the bean is
        // parceled. A null list is read back as null.
        this.room = in.readArrayList(RoomItem.class.getClassLoader());
    }

    public static final Creator<BuildUnitItem> CREATOR = new Creator<BuildUnitItem>() {
        @Override
        public BuildUnitItem createFromParcel(Parcel source) {
            return new BuildUnitItem(source);
        }

        @Override
        public BuildUnitItem[] newArray(int size) {
            return new BuildUnitItem[size];
        }
    };
}
