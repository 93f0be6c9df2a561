/*
 * Plain holder for one floor plan's details: lists of advantage and disadvantage strings, plus
 * price, type code, house type, name, area and an image URL value, each held as a String. It is
 * not Parcelable and does no checking; each getter returns exactly what the matching setter
 * stored.
 */
package com.braretix.library.api.entity.newhouse.detail;

import java.util.ArrayList;

public class HousetypedetailItem {
    private ArrayList<String> advantages;
    private ArrayList<String> disadvantages;
    /**
     * A single String even though the name says list; this class does not split it into URLs.
     */
    private String imageUrlList;

    public String getImageUrlList()
    {
        return imageUrlList;
    }

    public void setImageUrlList(String imageUrlList)
    {
        this.imageUrlList = imageUrlList;
    }

    public String getsPrice() {
        return sPrice;
    }

    public void setsPrice(String sPrice) {
        this.sPrice = sPrice;
    }

    private String sPrice;
    private String sTypeCode;
    private String sHouseType;
    private String sName;
    private String sAcreage;


    public String getsTypeCode() {
        return sTypeCode;
    }

    public void setsTypeCode(String sTypeCode) {
        this.sTypeCode = sTypeCode;
    }

    public String getsHouseType() {
        return sHouseType;
    }

    public void setsHouseType(String sHouseType) {
        this.sHouseType = sHouseType;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsAcreage() {
        return sAcreage;
    }

    public void setsAcreage(String sAcreage) {
        this.sAcreage = sAcreage;
    }


    public ArrayList<String> getAdvantages() {
        return advantages;
    }

    /**
     * Stores the caller's list reference, so later edits to that list are seen through
     * getAdvantages.
     */
    public void setAdvantages(ArrayList<String> advantages) {
        this.advantages = advantages;
    }

    public ArrayList<String> getDisadvantages() {
        return disadvantages;
    }

    public void setDisadvantages(ArrayList<String> disadvantages) {
        this.disadvantages = disadvantages;
    }
}
