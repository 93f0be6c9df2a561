/*
 * Stored user record: the @Table annotation maps it to the fangjia_dp_user table through the
 * xUtils database layer, while msgType is marked @Transient and so is not persisted.
 * getsUserName(boolean) returns either the raw name or a masked copy built by hideMidNum.
 */
package com.braretix.library.api.entity.usercenter;

import android.text.TextUtils;

import com.braretix.library.api.BaseDbEntity;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

@Table(name = "fangjia_dp_user")
public class UserInfo extends BaseDbEntity {


    private String sUserName;
    private String sHeadImg;
    private String sToken;
    private int iUserID;


    /**
     * Exists only in memory; a record read back from the table will have 0 here.
     */
    private @Transient
    int msgType;

	public UserInfo() {
	}

	public String getsUserName() {
		return sUserName;
	}
    /**
     *
     * @param isHideSensitiveInfoForPublic  是否屏蔽敏感信息
     */
	public String getsUserName(boolean isHideSensitiveInfoForPublic) {
		// With true, the name is masked only when it is longer than 7 characters; otherwise both
		// branches return the same text.
		return isHideSensitiveInfoForPublic ? hideMidNum() : getsUserName();
	}
	public void setsUserName(String sUserName) {
		this.sUserName = sUserName;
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
	public int getiUserID() {
		return iUserID;
	}
	public void setiUserID(int iUserID) {
		this.iUserID = iUserID;
	}
	public int getMsgType() {
		return msgType;
	}
	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}


    // 用 **** 替换用户名第 4 到第 7 个字符
    private String hideMidNum() {
        String userName = sUserName;
        // Null, empty or short names of 7 characters or fewer come back unchanged, and null stays
        // null; the length check keeps substring(7) in range.
        if (!TextUtils.isEmpty(sUserName) && userName.length() > 7) {
            // The first part always equals substring(0, 3), because length minus (length - 3) is
            // 3; for example "abcdefghij" becomes "abc" + "****" + "hij", and "abcdefgh" becomes
            // "abc****h".
            userName = userName.substring(0, userName.length() - userName.substring(3).length())
                    + "****" + userName.substring(7);
        }
        return userName;
    }
}
