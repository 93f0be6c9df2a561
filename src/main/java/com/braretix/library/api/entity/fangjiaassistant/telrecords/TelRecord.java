/*
 * Holds one phone-call record: a number, a time string, and a status given both as an int and as
 * text. The accessors neither parse the values nor keep the two status fields consistent.
 */
package com.braretix.library.api.entity.fangjiaassistant.telrecords;

public class TelRecord {
    private int iStatus;
    private String sStatus;
    private String sTelNum;
    private String sTime;

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getsStatus() {
        return sStatus;
    }

    public void setsStatus(String sStatus) {
        this.sStatus = sStatus;
    }

    public String getsTelNum() {
        return sTelNum;
    }

    public void setsTelNum(String sTelNum) {
        this.sTelNum = sTelNum;
    }

    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }
}
