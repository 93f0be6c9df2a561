/*
 * One image type pairs an int ID with a description string; an unset ID reads as 0 and an unset
 * description as null.
 */
package com.braretix.library.api.entity.fangjiaassistant.upload;

public class AimgTypeEntity {

    private int iImgTypeID;

    private String sImgTypeDes;

    public int getiImgTypeID() {
        return iImgTypeID;
    }

    public void setiImgTypeID(int iImgTypeID) {
        this.iImgTypeID = iImgTypeID;
    }

    public String getsImgTypeDes() {
        return sImgTypeDes;
    }

    public void setsImgTypeDes(String sImgTypeDes) {
        this.sImgTypeDes = sImgTypeDes;
    }
}
