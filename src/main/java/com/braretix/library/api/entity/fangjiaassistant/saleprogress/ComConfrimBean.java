/*
 * Holds one confirmation record as integer codes and IDs paired with text descriptions, with a
 * setter for every field, and implements Android Parcelable so an instance can be placed in a
 * Bundle or Intent. writeToParcel flattens all 29 fields into a Parcel in a fixed order. The
 * protected Parcel constructor, reached through CREATOR, reads them back in exactly that order.
 * That wire order is not the declaration order, because iUnitID, sName and sSalerName come last in
 * the stream. Any field added, removed or moved must change in both methods at the same position,
 * or every later value lands in the wrong field.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

import android.os.Parcel;
import android.os.Parcelable;

public class ComConfrimBean implements Parcelable {

    /**
     * Fields prefixed i are ints that start at 0, and fields prefixed s are Strings that start at
     * null. A null String survives parceling because writeString and readString carry null
     * through.
     */
    private int iCODataID;
    private int iCOTypeCode;
    private String sCOTypeDes;
    private int iAuditCode;
    private String sAuditDes;
    private String sUpdateTimeDes;
    /**
     * These three are declared among the leading fields but are written and read last, after
     * sAuditPassTimeDes. Their place in the parcel stream is set by the marshalling methods, not
     * by this declaration.
     */
    private int iUnitID;
    private String sName;
    private String sSalerName;
    private String sCtrNeed;
    /**
     * An int amount, so it holds whole numbers only and cannot go past 2147483647.
     */
    private int iCOMoneyMount;
    private int iSignTime;
    private int iIntentCode;
    private int iNeedOption;
    private int iEvaluateNum;
    private int iAuthEv;
    private int iBuyHelpNum;
    private int iAnalystOn;
    private int iJJTNum;
    private String sOther;
    private String sAuditFailReason;
    private int iProjectPaymentDataID;
    private String sContractUpdateTimeDes;
    private String sProjectPaymentUpdateTimeDes;
    private int iContractExchangeDataID;
    private String sProjectExcuteTimeDes;
    private String sProjectPaymentDes;
    private String sContractExchangeDes;
    private String sAuditPassTimeDes;

    public int getiCODataID() {
        return iCODataID;
    }

    public void setiCODataID(int iCODataID) {
        this.iCODataID = iCODataID;
    }

    public int getiCOTypeCode() {
        return iCOTypeCode;
    }

    public void setiCOTypeCode(int iCOTypeCode) {
        this.iCOTypeCode = iCOTypeCode;
    }

    public String getsCOTypeDes() {
        return sCOTypeDes;
    }

    public void setsCOTypeDes(String sCOTypeDes) {
        this.sCOTypeDes = sCOTypeDes;
    }

    public int getiAuditCode() {
        return iAuditCode;
    }

    public void setiAuditCode(int iAuditCode) {
        this.iAuditCode = iAuditCode;
    }

    public String getsAuditDes() {
        return sAuditDes;
    }

    public void setsAuditDes(String sAuditDes) {
        this.sAuditDes = sAuditDes;
    }

    public String getsUpdateTimeDes() {
        return sUpdateTimeDes;
    }

    public void setsUpdateTimeDes(String sUpdateTimeDes) {
        this.sUpdateTimeDes = sUpdateTimeDes;
    }

    public String getsCtrNeed() {
        return sCtrNeed;
    }

    public void setsCtrNeed(String sCtrNeed) {
        this.sCtrNeed = sCtrNeed;
    }

    public int getiCOMoneyMount() {
        return iCOMoneyMount;
    }

    public void setiCOMoneyMount(int iCOMoneyMount) {
        this.iCOMoneyMount = iCOMoneyMount;
    }

    public int getiSignTime() {
        return iSignTime;
    }

    public void setiSignTime(int iSignTime) {
        this.iSignTime = iSignTime;
    }

    public int getiIntentCode() {
        return iIntentCode;
    }

    public void setiIntentCode(int iIntentCode) {
        this.iIntentCode = iIntentCode;
    }

    public int getiNeedOption() {
        return iNeedOption;
    }

    public void setiNeedOption(int iNeedOption) {
        this.iNeedOption = iNeedOption;
    }

    public int getiEvaluateNum() {
        return iEvaluateNum;
    }

    public void setiEvaluateNum(int iEvaluateNum) {
        this.iEvaluateNum = iEvaluateNum;
    }

    public int getiAuthEv() {
        return iAuthEv;
    }

    public void setiAuthEv(int iAuthEv) {
        this.iAuthEv = iAuthEv;
    }

    public int getiBuyHelpNum() {
        return iBuyHelpNum;
    }

    public void setiBuyHelpNum(int iBuyHelpNum) {
        this.iBuyHelpNum = iBuyHelpNum;
    }

    public int getiAnalystOn() {
        return iAnalystOn;
    }

    public void setiAnalystOn(int iAnalystOn) {
        this.iAnalystOn = iAnalystOn;
    }

    public int getiJJTNum() {
        return iJJTNum;
    }

    public void setiJJTNum(int iJJTNum) {
        this.iJJTNum = iJJTNum;
    }

    public String getsOther() {
        return sOther;
    }

    public void setsOther(String sOther) {
        this.sOther = sOther;
    }

    public int getiProjectPaymentDataID() {
        return iProjectPaymentDataID;
    }

    public void setiProjectPaymentDataID(int iProjectPaymentDataID) {
        this.iProjectPaymentDataID = iProjectPaymentDataID;
    }

    public String getsContractUpdateTimeDes() {
        return sContractUpdateTimeDes;
    }

    public void setsContractUpdateTimeDes(String sContractUpdateTimeDes) {
        this.sContractUpdateTimeDes = sContractUpdateTimeDes;
    }

    public String getsProjectPaymentUpdateTimeDes() {
        return sProjectPaymentUpdateTimeDes;
    }

    public void setsProjectPaymentUpdateTimeDes(String sProjectPaymentUpdateTimeDes) {
        this.sProjectPaymentUpdateTimeDes = sProjectPaymentUpdateTimeDes;
    }

    public int getiContractExchangeDataID() {
        return iContractExchangeDataID;
    }

    public void setiContractExchangeDataID(int iContractExchangeDataID) {
        this.iContractExchangeDataID = iContractExchangeDataID;
    }

    public String getsProjectExcuteTimeDes() {
        return sProjectExcuteTimeDes;
    }

    public void setsProjectExcuteTimeDes(String sProjectExcuteTimeDes) {
        this.sProjectExcuteTimeDes = sProjectExcuteTimeDes;
    }

    public String getsProjectPaymentDes() {
        return sProjectPaymentDes;
    }

    public void setsProjectPaymentDes(String sProjectPaymentDes) {
        this.sProjectPaymentDes = sProjectPaymentDes;
    }

    public String getsContractExchangeDes() {
        return sContractExchangeDes;
    }

    public void setsContractExchangeDes(String sContractExchangeDes) {
        this.sContractExchangeDes = sContractExchangeDes;
    }

    public String getsAuditPassTimeDes() {
        return sAuditPassTimeDes;
    }

    public void setsAuditPassTimeDes(String sAuditPassTimeDes) {
        this.sAuditPassTimeDes = sAuditPassTimeDes;
    }

    public int getiUnitID() {
        return iUnitID;
    }

    public void setiUnitID(int iUnitID) {
        this.iUnitID = iUnitID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsSalerName() {
        return sSalerName;
    }

    public String getsAuditFailReason() {
        return sAuditFailReason;
    }

    public void setsAuditFailReason(String sAuditFailReason) {
        this.sAuditFailReason = sAuditFailReason;
    }

    public void setsSalerName(String sSalerName) {
        this.sSalerName = sSalerName;
    }

    /**
     * Leaves every int at 0 and every String at null, so callers fill the instance through the
     * setters. The protected Parcel constructor is the other way to create one.
     */
    public ComConfrimBean(){

    }


    /**
     * Returns 0 because none of the written values is a file descriptor, which is the only special
     * content this Android flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores bare values with no keys, so the reader recovers each one only by its
     * position. flags is not consulted because no nested Parcelable is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // iCODataID is the first writeInt, so the first readInt in the Parcel constructor must
        // assign it. Swapping two int writes here would quietly swap those two values on the
        // receiving side.
        dest.writeInt(this.iCODataID);
        dest.writeInt(this.iCOTypeCode);
        dest.writeString(this.sCOTypeDes);
        dest.writeInt(this.iAuditCode);
        dest.writeString(this.sAuditDes);
        dest.writeString(this.sUpdateTimeDes);
        // sCtrNeed follows sUpdateTimeDes directly, even though iUnitID, sName and sSalerName are
        // declared between them; those three are appended at the end instead.
        dest.writeString(this.sCtrNeed);
        dest.writeInt(this.iCOMoneyMount);
        dest.writeInt(this.iSignTime);
        dest.writeInt(this.iIntentCode);
        dest.writeInt(this.iNeedOption);
        dest.writeInt(this.iEvaluateNum);
        dest.writeInt(this.iAuthEv);
        dest.writeInt(this.iBuyHelpNum);
        dest.writeInt(this.iAnalystOn);
        dest.writeInt(this.iJJTNum);
        dest.writeString(this.sOther);
        dest.writeString(this.sAuditFailReason);
        dest.writeInt(this.iProjectPaymentDataID);
        dest.writeString(this.sContractUpdateTimeDes);
        dest.writeString(this.sProjectPaymentUpdateTimeDes);
        dest.writeInt(this.iContractExchangeDataID);
        dest.writeString(this.sProjectExcuteTimeDes);
        dest.writeString(this.sProjectPaymentDes);
        dest.writeString(this.sContractExchangeDes);
        dest.writeString(this.sAuditPassTimeDes);
        // The last three values in the stream. A field appended after sSalerName here must also be
        // read after sSalerName in the Parcel constructor.
        dest.writeInt(this.iUnitID);
        dest.writeString(this.sName);
        dest.writeString(this.sSalerName);
    }

    /**
     * Rebuilds an instance by reading values in the same sequence writeToParcel wrote them. A
     * mismatch in count or type shifts every later read, so the fields after it receive values
     * meant for others.
     */
    protected ComConfrimBean(Parcel in) {
        // Reads start with the two leading ints, matching the first two writeInt calls.
        this.iCODataID = in.readInt();
        this.iCOTypeCode = in.readInt();
        this.sCOTypeDes = in.readString();
        this.iAuditCode = in.readInt();
        this.sAuditDes = in.readString();
        this.sUpdateTimeDes = in.readString();
        this.sCtrNeed = in.readString();
        this.iCOMoneyMount = in.readInt();
        this.iSignTime = in.readInt();
        this.iIntentCode = in.readInt();
        this.iNeedOption = in.readInt();
        this.iEvaluateNum = in.readInt();
        this.iAuthEv = in.readInt();
        this.iBuyHelpNum = in.readInt();
        this.iAnalystOn = in.readInt();
        this.iJJTNum = in.readInt();
        this.sOther = in.readString();
        this.sAuditFailReason = in.readString();
        this.iProjectPaymentDataID = in.readInt();
        this.sContractUpdateTimeDes = in.readString();
        this.sProjectPaymentUpdateTimeDes = in.readString();
        this.iContractExchangeDataID = in.readInt();
        this.sProjectExcuteTimeDes = in.readString();
        this.sProjectPaymentDes = in.readString();
        this.sContractExchangeDes = in.readString();
        this.sAuditPassTimeDes = in.readString();
        // Mirrors the tail of writeToParcel: iUnitID, then sName, then sSalerName.
        this.iUnitID = in.readInt();
        this.sName = in.readString();
        this.sSalerName = in.readString();
    }

    /**
     * Android finds this public static final field by its name to recreate instances, so it must
     * stay named CREATOR.
     */
    public static final Parcelable.Creator<ComConfrimBean> CREATOR = new Parcelable.Creator<ComConfrimBean>() {
        @Override
        public ComConfrimBean createFromParcel(Parcel source) {
            return new ComConfrimBean(source) ;
        }

        @Override
        public ComConfrimBean[] newArray(int size) {
            return new ComConfrimBean[size];
        }
    };
}
