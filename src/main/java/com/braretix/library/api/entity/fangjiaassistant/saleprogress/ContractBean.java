/*
 * Holds one contact record with a getter and setter for each field and implements Android
 * Parcelable. The record covers the contact's name, card, title, phone numbers, department, fax,
 * image key and WeChat number, plus several integer level and code fields. writeToParcel writes
 * all 17 fields in declaration order. The protected Parcel constructor, reached through CREATOR,
 * reads them back in that same order, so the two lists must stay in step whenever a field is
 * added, removed or reordered.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

import android.os.Parcel;
import android.os.Parcelable;

public class ContractBean implements Parcelable {
    /**
     * Leaves ints at 0 and Strings at null; the fields are then filled through the setters.
     */
    public ContractBean() {

    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    /**
     * writeToParcel and the Parcel constructor both follow this declaration sequence. Reordering
     * the declarations has no effect on the stream, but reordering either method on its own breaks
     * it.
     */
    private int iContactID;
    private String sContactName;
    private String sContactCard;
    private String sContactTitle;
    private String sContactPhone;
    private String sContactDepartment;
    // 从属关系下的楼盘名
    private String sName;
    /**
     * sTelNum, sPhoneNum and sContactPhone are three independent strings. Setting one does not
     * update the others, and each is parcelled separately.
     */
    private String sTelNum;
    private String sPhoneNum;
    private String sImageKey;
    private String sFax;
    /**
     * Four int codes that start at 0. No range check is made, so any int passes through the
     * setters and parceling unchanged.
     */
    private int iTitleLevel;
    private int iTitle;
    private int iRelationLevel;
    private int iDepartMent;
    private String sWeChatNum;
    /**
     * Held as an int rather than a boolean, so it carries whatever integer is set, not only 0 and
     * 1.
     */
    private int iFollowedOfficialWeChat;


    public String getsPhoneNum() {
        return sPhoneNum;
    }

    public void setsPhoneNum(String sPhoneNum) {
        this.sPhoneNum = sPhoneNum;
    }

    public int getiContactID() {
        return iContactID;
    }

    public void setiContactID(int iContactID) {
        this.iContactID = iContactID;
    }

    public String getsContactCard() {
        return sContactCard;
    }

    public void setsContactCard(String sContactCard) {
        this.sContactCard = sContactCard;
    }

    public String getsContactDepartment() {
        return sContactDepartment;
    }

    public void setsContactDepartment(String sContactDepartment) {
        this.sContactDepartment = sContactDepartment;
    }

    public String getsContactName() {
        return sContactName;
    }

    public void setsContactName(String sContactName) {
        this.sContactName = sContactName;
    }

    public String getsContactPhone() {
        return sContactPhone;
    }

    public void setsContactPhone(String sContactPhone) {
        this.sContactPhone = sContactPhone;
    }

    public String getsContactTitle() {
        return sContactTitle;
    }

    public void setsContactTitle(String sContactTitle) {
        this.sContactTitle = sContactTitle;
    }

    public int getiDepartMent() {
        return iDepartMent;
    }

    public void setiDepartMent(int iDepartMent) {
        this.iDepartMent = iDepartMent;
    }

    public int getiRelationLevel() {
        return iRelationLevel;
    }

    public void setiRelationLevel(int iRelationLevel) {
        this.iRelationLevel = iRelationLevel;
    }

    public int getiTitle() {
        return iTitle;
    }

    public void setiTitle(int iTitle) {
        this.iTitle = iTitle;
    }

    public int getiTitleLevel() {
        return iTitleLevel;
    }

    public void setiTitleLevel(int iTitleLevel) {
        this.iTitleLevel = iTitleLevel;
    }

    public String getsFax() {
        return sFax;
    }

    public void setsFax(String sFax) {
        this.sFax = sFax;
    }

    public String getsImageKey() {
        return sImageKey;
    }

    public void setsImageKey(String sImageKey) {
        this.sImageKey = sImageKey;
    }

    public String getsTelNum() {
        return sTelNum;
    }

    public void setsTelNum(String sTelNum) {
        this.sTelNum = sTelNum;
    }

    public String getsWeChatNum() {
        return sWeChatNum;
    }

    public void setsWeChatNum(String sWeChatNum) {
        this.sWeChatNum = sWeChatNum;
    }

    public int getiFollowedOfficialWeChat() {
        return iFollowedOfficialWeChat;
    }

    public void setiFollowedOfficialWeChat(int iFollowedOfficialWeChat) {
        this.iFollowedOfficialWeChat = iFollowedOfficialWeChat;
    }

    /**
     * Returns 0 because no written value is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is unused because no nested Parcelable is written. A null String goes out through
     * writeString and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iContactID);
        dest.writeString(this.sContactName);
        dest.writeString(this.sContactCard);
        dest.writeString(this.sContactTitle);
        dest.writeString(this.sContactPhone);
        dest.writeString(this.sContactDepartment);
        // sName is the seventh value in the stream, matching its declaration position.
        dest.writeString(this.sName);
        dest.writeString(this.sTelNum);
        dest.writeString(this.sPhoneNum);
        dest.writeString(this.sImageKey);
        dest.writeString(this.sFax);
        dest.writeInt(this.iTitleLevel);
        dest.writeInt(this.iTitle);
        dest.writeInt(this.iRelationLevel);
        dest.writeInt(this.iDepartMent);
        dest.writeString(this.sWeChatNum);
        dest.writeInt(this.iFollowedOfficialWeChat);
    }

    /**
     * Reads in the order writeToParcel writes. An extra readString inserted before sFax would take
     * sFax's string and leave sFax reading the int written for iTitleLevel.
     */
    protected ContractBean(Parcel in) {
        this.iContactID = in.readInt();
        this.sContactName = in.readString();
        this.sContactCard = in.readString();
        this.sContactTitle = in.readString();
        this.sContactPhone = in.readString();
        this.sContactDepartment = in.readString();
        this.sName = in.readString();
        this.sTelNum = in.readString();
        this.sPhoneNum = in.readString();
        this.sImageKey = in.readString();
        this.sFax = in.readString();
        this.iTitleLevel = in.readInt();
        this.iTitle = in.readInt();
        this.iRelationLevel = in.readInt();
        this.iDepartMent = in.readInt();
        this.sWeChatNum = in.readString();
        this.iFollowedOfficialWeChat = in.readInt();
    }

    /**
     * Must stay a public static final field named CREATOR for Android to unparcel ContractBean;
     * createFromParcel forwards to the protected constructor.
     */
    public static final Parcelable.Creator<ContractBean> CREATOR = new Parcelable.Creator<ContractBean>() {
        @Override
        public ContractBean createFromParcel(Parcel source) {
            return new ContractBean(source);
        }

        @Override
        public ContractBean[] newArray(int size) {
            return new ContractBean[size];
        }
    };


}
