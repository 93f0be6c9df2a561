/*
 * Describes one opening record: opening and delivery times, description, area, sale status text,
 * building name, opening number and presale permit. All fields but the opening number are strings,
 * and every accessor stores or returns the value as given.
 */
package com.braretix.library.api.entity.fangjiaassistant.openInfo;

public class OpenInfoItem {
    private String sOpenTime;    //   !开盘时间
    private String sHouseDeliveryTime;    //   !交房时间  string
    private String sOpenDes;    //   !开盘描述  string
    /**
     * The area is held as text, so no unit or numeric check happens here, and summing areas needs
     * parsing by the caller.
     */
    private String sOpenArea;    //   !开盘面积（平方米）  string
    private String sSaleStatusDes;    //   !销售状态描述  string
    private String sBuildingName;    //   !楼盘名称  string
    /**
     * The only numeric field. It reads 0 when never set, which cannot be told apart from a real
     * opening number 0.
     */
    private int iOpenNum;    //   !开盘编号  int
    private String sHouseSalePermit;    //   !房屋预售证  string

    public String getsOpenTime() {
        return sOpenTime;
    }

    public void setsOpenTime(String sOpenTime) {
        this.sOpenTime = sOpenTime;
    }

    public String getsHouseDeliveryTime() {
        return sHouseDeliveryTime;
    }

    public void setsHouseDeliveryTime(String sHouseDeliveryTime) {
        this.sHouseDeliveryTime = sHouseDeliveryTime;
    }

    public String getsOpenDes() {
        return sOpenDes;
    }

    public void setsOpenDes(String sOpenDes) {
        this.sOpenDes = sOpenDes;
    }

    public String getsOpenArea() {
        return sOpenArea;
    }

    public void setsOpenArea(String sOpenArea) {
        this.sOpenArea = sOpenArea;
    }

    public String getsSaleStatusDes() {
        return sSaleStatusDes;
    }

    public void setsSaleStatusDes(String sSaleStatusDes) {
        this.sSaleStatusDes = sSaleStatusDes;
    }

    public String getsBuildingName() {
        return sBuildingName;
    }

    public void setsBuildingName(String sBuildingName) {
        this.sBuildingName = sBuildingName;
    }

    public int getiOpenNum() {
        return iOpenNum;
    }

    public void setiOpenNum(int iOpenNum) {
        this.iOpenNum = iOpenNum;
    }

    public String getsHouseSalePermit() {
        return sHouseSalePermit;
    }

    public void setsHouseSalePermit(String sHouseSalePermit) {
        this.sHouseSalePermit = sHouseSalePermit;
    }
}
