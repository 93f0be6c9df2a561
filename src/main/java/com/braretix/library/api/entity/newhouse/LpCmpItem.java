/*
 * Holds one item's sale status, price and price unit, image, ID, name and region, plus a local
 * chosen flag. It implements Parcelable so it can travel through an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and the private Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.braretix.library.api.entity.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

public class LpCmpItem implements Parcelable {


    /**
     * Holds the numeric status code; LpSaleStatus lists codes 1 to 3, but nothing in this class
     * converts between the int and the enum.
     */
    private int iSaleStatus;
    private String sPrice;
    private String sSaleStatus;
    private String sImgUrl;
    private int iBuildingID;
    private String sName;
    private String sRegion;
    private String sPriceUnit; //价格单位

    public String getsPriceUnit() {
        return sPriceUnit;
    }

    public void setsPriceUnit(String sPriceUnit) {
        this.sPriceUnit = sPriceUnit;
    }

    /**
     * Starts false for items made with the public constructor. It is still written to and read
     * from the parcel, so a choice survives a round trip.
     */
    private boolean isChoosed = false;


    public LpCmpItem() {
    }


    public int getiSaleStatus() {
        return iSaleStatus;
    }

    public void setiSaleStatus(int iSaleStatus) {
        this.iSaleStatus = iSaleStatus;
    }

    public String getsPrice() {
        return sPrice;
    }

    public void setsPrice(String sPrice) {
        this.sPrice = sPrice;
    }

    public String getsSaleStatus() {
        return sSaleStatus;
    }

    public void setsSaleStatus(String sSaleStatus) {
        this.sSaleStatus = sSaleStatus;
    }

    public String getsImgUrl() {
        return sImgUrl;
    }

    public void setsImgUrl(String sImgUrl) {
        this.sImgUrl = sImgUrl;
    }

    public int getiBuildingID() {
        return iBuildingID;
    }

    public void setiBuildingID(int iBuildingID) {
        this.iBuildingID = iBuildingID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsRegion() {
        return sRegion;
    }

    public void setsRegion(String sRegion) {
        this.sRegion = sRegion;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setIsChoosed(boolean choosed) {
        isChoosed = choosed;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly: int, three strings, int, three
        // strings, byte. A new field must go at the same position in both places, or every later
        // read gets the wrong value.
        dest.writeInt(this.iSaleStatus);
        dest.writeString(this.sPrice);
        dest.writeString(this.sSaleStatus);
        dest.writeString(this.sImgUrl);
        dest.writeInt(this.iBuildingID);
        dest.writeString(this.sName);
        dest.writeString(this.sRegion);
        dest.writeString(this.sPriceUnit);
        // The boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isChoosed ? (byte) 1 : (byte) 0);
    }

    private LpCmpItem(Parcel in) {
        this.iSaleStatus = in.readInt();
        this.sPrice = in.readString();
        this.sSaleStatus = in.readString();
        this.sImgUrl = in.readString();
        this.iBuildingID = in.readInt();
        this.sName = in.readString();
        this.sRegion = in.readString();
        this.sPriceUnit = in.readString();
        // Any nonzero byte reads back as true, so the 1 written for true restores true.
        this.isChoosed = in.readByte() != 0;
    }

    /**
     * Android reads this static CREATOR field to rebuild items from a Parcel; newArray only
     * allocates an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<LpCmpItem> CREATOR = new Parcelable.Creator<LpCmpItem>() {
        @Override
        public LpCmpItem createFromParcel(Parcel source) {
            return new LpCmpItem(source);
        }

        @Override
        public LpCmpItem[] newArray(int size) {
            return new LpCmpItem[size];
        }
    };
}
