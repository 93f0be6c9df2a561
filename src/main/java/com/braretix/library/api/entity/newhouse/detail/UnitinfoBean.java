/*
 * Holds floor-plan data: a string value and a list of BuildUnitItem. It is Parcelable, but the
 * list crosses the parcel through Java serialization rather than field by field. writeToParcel and
 * the private constructor must agree on the order: string first, then the serialized list.
 */
package com.braretix.library.api.entity.newhouse.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 户型
 */
public class UnitinfoBean implements Parcelable {
    private String sHouseLeft;
    private ArrayList<BuildUnitItem> buildUnit;

    public String getsHouseLeft() {
        return sHouseLeft;
    }

    public void setsHouseLeft(String sHouseLeft) {
        this.sHouseLeft = sHouseLeft;
    }

    public ArrayList<BuildUnitItem> getBuildUnit() {
        return buildUnit;
    }

    public void setBuildUnit(ArrayList<BuildUnitItem> buildUnit) {
        this.buildUnit = buildUnit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written before the list. The Parcel constructor reads the string first, so this order
        // must not change.
        dest.writeString(this.sHouseLeft);
        // An ArrayList can be serialized, but writing only succeeds if every BuildUnitItem in it
        // can be serialized too. A null list is written and read back as null.
        dest.writeSerializable(this.buildUnit);
    }

    public UnitinfoBean() {
    }

    private UnitinfoBean(Parcel in) {
        this.sHouseLeft = in.readString();
        // The cast is unchecked: whatever list was serialized comes back as a new ArrayList
        // object, and element types are not verified here.
        this.buildUnit = (ArrayList<BuildUnitItem>) in.readSerializable();
    }

    public static final Parcelable.Creator<UnitinfoBean> CREATOR = new Parcelable.Creator<UnitinfoBean>() {
        @Override
        public UnitinfoBean createFromParcel(Parcel source) {
            return new UnitinfoBean(source);
        }

        @Override
        public UnitinfoBean[] newArray(int size) {
            return new UnitinfoBean[size];
        }
    };
}
