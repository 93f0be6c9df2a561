/*
 * Plain holder for one list entry: coordinates, price and unit, rate, region, advantages, on-sale
 * count, flag, image and names. Each field is exposed through a getter and setter with no checks
 * or conversion.
 */
package com.braretix.library.api.entity.newhouse;

public class MothListItem {


    /**
     * Every field is a String, even iBuildingID, iPriceTrend and iFlagID. NewHouseListItem holds
     * the building ID and price trend as int instead. Callers must parse these fields before using
     * them as numbers, and a non-numeric string fails at that parse, not here.
     */
    private String sLon;
    private String sPrice;
    private String iBuildingID;
    private String sListName;
    private String sLat;
    private String iPriceTrend;
    private String iFlagID;
    private String sAdvantages;
    private String sOnSellHouseNum;
    private String sRate;
    private String sImgUrl;
    private String sUnit;
    private String sName;
    private String sRegion;

    public String getsLon() {
        return sLon;
    }

    public void setsLon(String sLon) {
        this.sLon = sLon;
    }

    public String getsPrice() {
        return sPrice;
    }

    public void setsPrice(String sPrice) {
        this.sPrice = sPrice;
    }

    public String getsListName() {
        return sListName;
    }

    public void setsListName(String sListName) {
        this.sListName = sListName;
    }

    public String getsLat() {
        return sLat;
    }

    public void setsLat(String sLat) {
        this.sLat = sLat;
    }

    /**
     * The trend comes back as text exactly as it was set; no meaning is given to its values in
     * this class.
     */
    public String getiPriceTrend() {
        return iPriceTrend;
    }

    public void setiPriceTrend(String iPriceTrend) {
        this.iPriceTrend = iPriceTrend;
    }

    public String getiFlagID() {
        return iFlagID;
    }

    public void setiFlagID(String iFlagID) {
        this.iFlagID = iFlagID;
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

    public String getsRate() {
        return sRate;
    }

    public void setsRate(String sRate) {
        this.sRate = sRate;
    }

    public String getsImgUrl() {
        return sImgUrl;
    }

    public void setsImgUrl(String sImgUrl) {
        this.sImgUrl = sImgUrl;
    }

    public String getsUnit() {
        return sUnit;
    }

    public void setsUnit(String sUnit) {
        this.sUnit = sUnit;
    }

    /**
     * Returns the ID as text. Comparing it with an int ID, such as the one in LpCmpItem, needs a
     * parse or String.valueOf first.
     */
    public String getiBuildingID() {
        return iBuildingID;
    }

    public void setiBuildingID(String iBuildingID) {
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
}
