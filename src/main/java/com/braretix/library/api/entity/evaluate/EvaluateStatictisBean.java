/*
 * Holds an author ID and name, a city ID and name, and three mark values, with plain getters and
 * setters and no other logic.
 */
package com.braretix.library.api.entity.evaluate;

public class EvaluateStatictisBean {
    /**
     * The two IDs are ints that read as 0 when unset. The names and the marks sAvaMark, sExtraMark
     * and sTotalMark are strings that read as null, so any arithmetic on a mark needs parsing
     * first.
     */
    private int iAuthorID;
    private int iCityID;
    private String sAuthorName;
    private String sAvaMark;
    private String sCityName;
    private String sExtraMark;
    private String sTotalMark;

    public int getiAuthorID() {
        return iAuthorID;
    }

    public void setiAuthorID(int iAuthorID) {
        this.iAuthorID = iAuthorID;
    }

    public int getiCityID() {
        return iCityID;
    }

    public void setiCityID(int iCityID) {
        this.iCityID = iCityID;
    }

    public String getsAuthorName() {
        return sAuthorName;
    }

    public void setsAuthorName(String sAuthorName) {
        this.sAuthorName = sAuthorName;
    }

    public String getsAvaMark() {
        return sAvaMark;
    }

    public void setsAvaMark(String sAvaMark) {
        this.sAvaMark = sAvaMark;
    }

    public String getsCityName() {
        return sCityName;
    }

    public void setsCityName(String sCityName) {
        this.sCityName = sCityName;
    }

    public String getsExtraMark() {
        return sExtraMark;
    }

    public void setsExtraMark(String sExtraMark) {
        this.sExtraMark = sExtraMark;
    }

    public String getsTotalMark() {
        return sTotalMark;
    }

    public void setsTotalMark(String sTotalMark) {
        this.sTotalMark = sTotalMark;
    }

}
