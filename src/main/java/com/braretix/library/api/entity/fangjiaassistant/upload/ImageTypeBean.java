/*
 * Groups AimgTypeEntity types under one purpose (iPurposeID, sPurposeDes); AimgTypeBean lists
 * these groups, forming a two-level purpose-to-types tree.
 */
package com.braretix.library.api.entity.fangjiaassistant.upload;

import java.util.ArrayList;

public class ImageTypeBean {
    /**
     * Stored by reference, so later changes the caller makes to the list show through getaImgType.
     */
    private ArrayList<AimgTypeEntity> aImgType;

    private int iPurposeID;

    private String sPurposeDes;

    public ArrayList<AimgTypeEntity> getaImgType() {
        return aImgType;
    }

    public void setaImgType(ArrayList<AimgTypeEntity> aImgType) {
        this.aImgType = aImgType;
    }

    public int getiPurposeID() {
        return iPurposeID;
    }

    public void setiPurposeID(int iPurposeID) {
        this.iPurposeID = iPurposeID;
    }

    public String getsPurposeDes() {
        return sPurposeDes;
    }

    public void setsPurposeDes(String sPurposeDes) {
        this.sPurposeDes = sPurposeDes;
    }
}
