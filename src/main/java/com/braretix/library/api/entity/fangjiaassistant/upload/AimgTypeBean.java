/*
 * Holds the list of ImageTypeBean groups under aUploadImgtype; the list is stored and returned as
 * given, possibly null.
 */
package com.braretix.library.api.entity.fangjiaassistant.upload;

import java.util.ArrayList;

public class AimgTypeBean {

    private ArrayList<ImageTypeBean> aUploadImgtype;

    public ArrayList<ImageTypeBean> getaUploadImgtype() {
        return aUploadImgtype;
    }

    public void setaUploadImgtype(ArrayList<ImageTypeBean> aUploadImgtype) {
        this.aUploadImgtype = aUploadImgtype;
    }
}
