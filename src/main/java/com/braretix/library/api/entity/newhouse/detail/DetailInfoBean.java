/*
 * Holds a property's basic listing facts (parking, sales office, building and estate type, areas,
 * ratios, fees, dates, management and name) as seventeen Strings. It implements Parcelable so the
 * set can travel between Android components. writeToParcel emits all seventeen fields in
 * declaration order, and the private Parcel constructor reads them back in that same order.
 * Setters and getters do no parsing or checking, so any formatting of numbers or dates is left to
 * the caller.
 */
package com.braretix.library.api.entity.newhouse.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 详情->楼盘基本信息
 */

public class DetailInfoBean implements Parcelable {
    /**
     * Fields with an i prefix (iParkCount, iFitmentPrice, iPlanCount, iPlotRatio) are still
     * Strings. Counts, prices and ratios are kept as the text received and may be null, so callers
     * must parse them before doing arithmetic.
     */
    private String iParkCount;//车位数
    private String sParking;//停车情况
    private String sSaleAddress;//售楼处地址
    private String sBuildType;//建筑类型
    private String iFitmentPrice;//装修价格
    private String sSalePhone;//售楼处电话
    private String iPlanCount;//规划户数
    private String sAcreage;//占地面积
    /**
     * Opening and delivery times are stored as text; this class does no date parsing.
     */
    private String sOpenTime;//开盘时间
    private String iPlotRatio;//容积率
    private String sManageCorp;//物业公司
    private String sGreenRate;//绿化率
    private String sFitmentDesign;//装修设计
    private String sManageFee;//物业管理费
    private String sName;//楼盘名称
    private String sEstateType;//楼盘类型
    private String sDeliverTime;//交房时间

    public void setiParkCount(String iParkCount) {
        this.iParkCount = iParkCount;
    }

    public void setsParking(String sParking) {
        this.sParking = sParking;
    }

    public void setsSaleAddress(String sSaleAddress) {
        this.sSaleAddress = sSaleAddress;
    }

    public void setsBuildType(String sBuildType) {
        this.sBuildType = sBuildType;
    }

    public void setiFitmentPrice(String iFitmentPrice) {
        this.iFitmentPrice = iFitmentPrice;
    }

    public void setsSalePhone(String sSalePhone) {
        this.sSalePhone = sSalePhone;
    }

    public void setiPlanCount(String iPlanCount) {
        this.iPlanCount = iPlanCount;
    }

    public void setsAcreage(String sAcreage) {
        this.sAcreage = sAcreage;
    }

    public void setsOpenTime(String sOpenTime) {
        this.sOpenTime = sOpenTime;
    }

    public void setiPlotRatio(String iPlotRatio) {
        this.iPlotRatio = iPlotRatio;
    }

    public void setsManageCorp(String sManageCorp) {
        this.sManageCorp = sManageCorp;
    }

    public void setsGreenRate(String sGreenRate) {
        this.sGreenRate = sGreenRate;
    }

    public void setsFitmentDesign(String sFitmentDesign) {
        this.sFitmentDesign = sFitmentDesign;
    }

    public void setsManageFee(String sManageFee) {
        this.sManageFee = sManageFee;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public void setsEstateType(String sEstateType) {
        this.sEstateType = sEstateType;
    }

    public void setsDeliverTime(String sDeliverTime) {
        this.sDeliverTime = sDeliverTime;
    }

    public String getiParkCount() {
        return iParkCount;
    }

    public String getsParking() {
        return sParking;
    }

    public String getsSaleAddress() {
        return sSaleAddress;
    }

    public String getsBuildType() {
        return sBuildType;
    }

    public String getiFitmentPrice() {
        return iFitmentPrice;
    }

    public String getsSalePhone() {
        return sSalePhone;
    }

    public String getiPlanCount() {
        return iPlanCount;
    }

    public String getsAcreage() {
        return sAcreage;
    }

    public String getsOpenTime() {
        return sOpenTime;
    }

    public String getiPlotRatio() {
        return iPlotRatio;
    }

    public String getsManageCorp() {
        return sManageCorp;
    }

    public String getsGreenRate() {
        return sGreenRate;
    }

    public String getsFitmentDesign() {
        return sFitmentDesign;
    }

    public String getsManageFee() {
        return sManageFee;
    }

    public String getsName() {
        return sName;
    }

    public String getsEstateType() {
        return sEstateType;
    }

    public String getsDeliverTime() {
        return sDeliverTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.iParkCount);
        dest.writeString(this.sParking);
        dest.writeString(this.sSaleAddress);
        dest.writeString(this.sBuildType);
        dest.writeString(this.iFitmentPrice);
        dest.writeString(this.sSalePhone);
        dest.writeString(this.iPlanCount);
        dest.writeString(this.sAcreage);
        dest.writeString(this.sOpenTime);
        dest.writeString(this.iPlotRatio);
        dest.writeString(this.sManageCorp);
        dest.writeString(this.sGreenRate);
        dest.writeString(this.sFitmentDesign);
        dest.writeString(this.sManageFee);
        dest.writeString(this.sName);
        dest.writeString(this.sEstateType);
        dest.writeString(this.sDeliverTime);
    }

    public DetailInfoBean() {
    }

    /**
     * Reads seventeen Strings in the write order. A new field needs one writeString and one
     * readString at matching positions, or every later field moves one slot.
     */
    private DetailInfoBean(Parcel in) {
        this.iParkCount = in.readString();
        this.sParking = in.readString();
        this.sSaleAddress = in.readString();
        this.sBuildType = in.readString();
        this.iFitmentPrice = in.readString();
        this.sSalePhone = in.readString();
        this.iPlanCount = in.readString();
        this.sAcreage = in.readString();
        this.sOpenTime = in.readString();
        this.iPlotRatio = in.readString();
        this.sManageCorp = in.readString();
        this.sGreenRate = in.readString();
        this.sFitmentDesign = in.readString();
        this.sManageFee = in.readString();
        this.sName = in.readString();
        this.sEstateType = in.readString();
        this.sDeliverTime = in.readString();
    }

    /**
     * Required by Parcelable. Android finds this field by name to call the private constructor,
     * and newArray builds DetailInfoBean arrays of the given size with null elements.
     */
    public static final Creator<DetailInfoBean> CREATOR = new Creator<DetailInfoBean>() {
        @Override
        public DetailInfoBean createFromParcel(Parcel source) {
            return new DetailInfoBean(source);
        }

        @Override
        public DetailInfoBean[] newArray(int size) {
            return new DetailInfoBean[size];
        }
    };
}
