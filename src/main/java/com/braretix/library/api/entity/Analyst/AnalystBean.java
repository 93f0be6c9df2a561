/*
 * Holds one analyst's profile as mutable fields with plain getters and setters and no other logic.
 * Values arrive only through the setters, so unset strings read as null and unset counts read as
 * 0.
 */
package com.braretix.library.api.entity.Analyst;

public class AnalystBean {
    private String analystID; // 分析师ID
    private String sName; // :分析师姓名
    private String sAvataImg; // :分析师头像
    private String sTitle; // :分析师头衔

    private String sDescribe; // :分析师简介
    private String sMessage; // :留言
    private String sTel; // :办公电话
    /**
     * sFollows and sZanCount are ints despite sharing the s prefix of the string fields, so a
     * missing value reads as 0 rather than null.
     */
    private int sFollows; // :关注数量
    private int sZanCount; // 点赞数

    public String getAnalystID() {
        return analystID;
    }

    public void setAnalystID(String analystID) {
        this.analystID = analystID;
    }

    /**
     * Each accessor name appends the field name unchanged after get or set and keeps its lowercase
     * first letter, as in getsName.
     */
    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsAvataImg() {
        return sAvataImg;
    }

    public void setsAvataImg(String sAvataImg) {
        this.sAvataImg = sAvataImg;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getsDescribe() {
        return sDescribe;
    }

    public void setsDescribe(String sDescribe) {
        this.sDescribe = sDescribe;
    }

    public String getsMessage() {
        return sMessage;
    }

    public void setsMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    public String getsTel() {
        return sTel;
    }

    public void setsTel(String sTel) {
        this.sTel = sTel;
    }

    public int getsFollows() {
        return sFollows;
    }

    public void setsFollows(int sFollows) {
        this.sFollows = sFollows;
    }

    public int getsZanCount() {
        return sZanCount;
    }

    public void setsZanCount(int sZanCount) {
        this.sZanCount = sZanCount;
    }
}
