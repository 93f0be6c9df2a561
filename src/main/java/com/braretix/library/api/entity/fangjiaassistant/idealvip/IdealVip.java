/*
 * Holds one VIP record as three strings (update time, name and status), each read and written
 * through its own getter and setter with no checks or conversion, so any string or null is kept as
 * given.
 */
package com.braretix.library.api.entity.fangjiaassistant.idealvip;

public class IdealVip {

    private String sUpdateTime;      //更新时间
    private String sVipName;         //VIP名称
    private String sVipStatus;       //VIP状态

    public String getsUpdateTime() {
        return sUpdateTime;
    }

    public void setsUpdateTime(String sUpdateTime) {
        this.sUpdateTime = sUpdateTime;
    }

    public String getsVipName() {
        return sVipName;
    }

    public void setsVipName(String sVipName) {
        this.sVipName = sVipName;
    }

    public String getsVipStatus() {
        return sVipStatus;
    }

    public void setsVipStatus(String sVipStatus) {
        this.sVipStatus = sVipStatus;
    }
}
