/*
 * Holds one list entry with name, list name, region, price and unit, rate, advantages, on-sale
 * count, image, coordinates, flag type and a distance string. Each field is reached through a
 * plain getter and setter.
 */
package com.braretix.library.api.entity.newhouse;

public class NewHouseListItem {
    private String sRegion;
    private String sAdvantages;
    private String sLon;
    private String sPrice;
    private String sOnSellHouseNum;
    private String sName;
    private String sUnit;
    /**
     * iFlagType, iPriceTrend and iBuildingID are int, so an unset value reads as 0 rather than
     * null; the String fields default to null.
     */
    private int iFlagType;
    /**
     * The only field without a type prefix, held as text; nothing in this class derives it from
     * sLat and sLon.
     */
    private String distance;
    private int iPriceTrend;
    private String sListName;
    private int iBuildingID;
    private String sRate;
    private String sImgUrl;

    public int getiBuildingID() {
        return iBuildingID;
    }

    public void setiBuildingID(int iBuildingID) {
        this.iBuildingID = iBuildingID;
    }

    public String getsLat() {
        return sLat;
    }

    public void setsLat(String sLat) {
        this.sLat = sLat;
    }

    public String getsLon() {
        return sLon;
    }

    public void setsLon(String sLon) {
        this.sLon = sLon;
    }

    /**
     * Declared after the methods that use it; in Java a field's position in the class does not
     * limit which methods can read it.
     */
    private String sLat;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getsImgUrl() {

        return sImgUrl;
    }

    public void setsImgUrl(String sImgUrl) {
        this.sImgUrl = sImgUrl;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsPrice() {
        return sPrice;
    }

    public void setsPrice(String sPrice) {
        this.sPrice = sPrice;
    }

    /**
     * Returns 0 when the trend was never set, and callers cannot tell that apart from a real trend
     * of 0.
     */
    public int getiPriceTrend() {
        return iPriceTrend;
    }

    public void setiPriceTrend(int iPriceTrend) {
        this.iPriceTrend = iPriceTrend;
    }

    public String getsAdvantages() {
        return sAdvantages;
    }

    public void setsAdvantages(String sAdvantages) {
        this.sAdvantages = sAdvantages;
    }

    public String getsOnSellHouseNum() {
        return sOnSellHouseNum;
    }

    public void setsOnSellHouseNum(String sOnSellHouseNum) {
        this.sOnSellHouseNum = sOnSellHouseNum;
    }

    public String getsUnit() {
        return sUnit;
    }

    public void setsUnit(String sUnit) {
        this.sUnit = sUnit;
    }

    public String getsRegion() {
        return sRegion;
    }

    public void setsRegion(String sRegion) {
        this.sRegion = sRegion;
    }

    public String getsRate() {
        return sRate;
    }

    public void setsRate(String sRate) {
        this.sRate = sRate;
    }

    public int getiFlagType() {
        return iFlagType;
    }

    public void setiFlagType(int iFlagType) {
        this.iFlagType = iFlagType;
    }

    public String getsListName() {
        return sListName;
    }

    public void setsListName(String sListName) {
        this.sListName = sListName;
    }


}
