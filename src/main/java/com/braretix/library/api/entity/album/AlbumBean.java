/*
 * Holds six lists of image URLs, one per field, with plain getters and setters and no other logic.
 * Unlike AnalystCommentBean.getImages, none of these getters creates a list, so each one returns
 * null until its setter is called. Each setter stores the list reference as passed.
 */
package com.braretix.library.api.entity.album;

import java.util.ArrayList;

public class AlbumBean {

    private ArrayList<String> xiaoguoUrl;
    private ArrayList<String> huxingUrl;
    private ArrayList<String> shijingUrl;
    private ArrayList<String> zongpingUrl;
    private ArrayList<String> zhoubianUrl;
    private ArrayList<String> pingceUrl;

    /**
     * Returns the stored reference, so changes made to the returned list show up in this bean.
     */
    public ArrayList<String> getXiaoguoUrl() {
        return xiaoguoUrl;
    }

    public void setXiaoguoUrl(ArrayList<String> xiaoguoUrl) {
        this.xiaoguoUrl = xiaoguoUrl;
    }

    public ArrayList<String> getHuxingUrl() {
        return huxingUrl;
    }

    public void setHuxingUrl(ArrayList<String> huxingUrl) {
        this.huxingUrl = huxingUrl;
    }

    public ArrayList<String> getShijingUrl() {
        return shijingUrl;
    }

    public void setShijingUrl(ArrayList<String> shijingUrl) {
        this.shijingUrl = shijingUrl;
    }

    public ArrayList<String> getZongpingUrl() {
        return zongpingUrl;
    }

    public void setZongpingUrl(ArrayList<String> zongpingUrl) {
        this.zongpingUrl = zongpingUrl;
    }

    public ArrayList<String> getZhoubianUrl() {
        return zhoubianUrl;
    }

    public void setZhoubianUrl(ArrayList<String> zhoubianUrl) {
        this.zhoubianUrl = zhoubianUrl;
    }

    public ArrayList<String> getPingceUrl() {
        return pingceUrl;
    }

    public void setPingceUrl(ArrayList<String> pingceUrl) {
        this.pingceUrl = pingceUrl;
    }
}
