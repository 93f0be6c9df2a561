/*
 * Holds one contact record: name, image key, fax, mobile, landline and WeChat numbers, plus
 * integer codes for department, title, title level, relation level and contact ID, and a
 * followed-official-account flag. Five of the integer fields start at -1 rather than Java's
 * default 0, so a value never set can be told apart from an explicit 0. All members are plain
 * getter/setter pairs with no checks.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

public class ProjMapBean {
	/**
	 * Starts at -1, as do iTitle, iTitleLevel, iRelationLevel and iContactID.
	 */
	private int iDepartMent = -1;
	/**
	 * 负责人头衔
	 */
	private int iTitle = -1;
	private int iTitleLevel = -1;
	/**
	 * 客户关系级别
	 */
	private int iRelationLevel = -1;
	/**
	 * The string fields default to null, so their getters return null until set.
	 */
	private String sFax;
	private String sImageKey;
	private String sName;
	/** 手机号 **/
	private String sPhoneNum;
	/** 座机电话 **/
	private String sTelNum;
	/** 微信号 **/
	private String sWeChatNum;
	/**
	 * The only int field without a -1 start; it reads 0 until set.
	 */
	private int iFollowedOfficialWeChat;

	/**
	 * Starts at -1. setiContactID accepts any int, including other negatives, without checking.
	 */
	private int iContactID = -1;

	public int getiContactID() {
		return iContactID;
	}

	public void setiContactID(int iContactID) {
		this.iContactID = iContactID;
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

	public int getiDepartMent() {
		return iDepartMent;
	}

	public void setiDepartMent(int iDepartMent) {
		this.iDepartMent = iDepartMent;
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

	public String getsName() {
		return sName;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}

	public String getsPhoneNum() {
		return sPhoneNum;
	}

	public void setsPhoneNum(String sPhoneNum) {
		this.sPhoneNum = sPhoneNum;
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
}
