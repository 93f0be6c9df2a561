/*
 * Stores one user's account, login and city details as a row of the fangjia_assistant_user table
 * through xUtils, on top of BaseDbEntity, and also serves as the data payload of UserInfoEntity
 * responses. Each field has a plain getter and setter with no checks, so any value, including
 * null, is stored as given.
 */
package com.braretix.library.api.entity.fangjiaassistant.usercenter;

import com.braretix.library.api.BaseDbEntity;
import com.lidroid.xutils.db.annotation.Table;

/**
 * The Table annotation fixes the table name xUtils uses for this class, so renaming it points
 * reads and writes at another table and leaves rows in the old one unread.
 */
@Table(name = "fangjia_assistant_user")
public class UserInfo extends BaseDbEntity {

    private String sAccount;
    private String sHeadImg;
    private String sToken;
    private String sMobile;

    private int iChildRole;
    private int iRole;
    /**
     * The city appears both as int iCityID and as string sCityID; their setters are independent,
     * so nothing keeps the two in step.
     */
    private int iCityID;
    private String sCityName;
    private String sTitle;
    private String sUserName;
    private String sCityID;

    public String getsAccount() {
        return sAccount;
    }

    public void setsAccount(String sAccount) {
        this.sAccount = sAccount;
    }

    public String getsHeadImg() {
        return sHeadImg;
    }

    public void setsHeadImg(String sHeadImg) {
        this.sHeadImg = sHeadImg;
    }

    public String getsToken() {
        return sToken;
    }

    public void setsToken(String sToken) {
        this.sToken = sToken;
    }

    public String getsMobile() {
        return sMobile;
    }

    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    public int getiChildRole() {
        return iChildRole;
    }

    public void setiChildRole(int iChildRole) {
        this.iChildRole = iChildRole;
    }

    public int getiRole() {
        return iRole;
    }

    public void setiRole(int iRole) {
        this.iRole = iRole;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getsUserName() {
        return sUserName;
    }

    public void setsUserName(String sUserName) {
        this.sUserName = sUserName;
    }

    public int getiCityID() {
        return iCityID;
    }

    public void setiCityID(int iCityID) {
        this.iCityID = iCityID;
    }

    public String getsCityName() {
        return sCityName;
    }

    public void setsCityName(String sCityName) {
        this.sCityName = sCityName;
    }

	public String getsCityID() {
		return sCityID;
	}

	public void setsCityID(String sCityID) {
		this.sCityID = sCityID;
	}

	/**
	 * Builds the text by concatenating every field in declaration order, quoting the strings; a
	 * null field prints as null, for example sCityName='null'.
	 */
	@Override
	public String toString() {
		return "UserInfo{sAccount='" + sAccount + "', sHeadImg='" + sHeadImg
				+ "', sToken='" + sToken + "', sMobile='" + sMobile
				+ "', iChildRole=" + iChildRole + ", iRole=" + iRole
				+ ", iCityID=" + iCityID + ", sCityName='" + sCityName
				+ "', sTitle='" + sTitle + "', sUserName='" + sUserName
				+ "', sCityID='" + sCityID + "'}";
	}


}
