/*
 * Pairs an image URL string with a CricUploadResult for one published image; the two fields are
 * set independently, so nothing checks that they describe the same upload.
 */
package com.braretix.library.api.entity.fangjiaassistant.upload;

import com.braretix.library.api.entity.upload.CricUploadResult;

public class PubImageBean {
    private String sImageUrl;
    private CricUploadResult cricUploadResult;

    public String getsImageUrl() {
        return sImageUrl;
    }

    public void setsImageUrl(String sImageUrl) {
        this.sImageUrl = sImageUrl;
    }

    public CricUploadResult getCricUploadResult() {

        return cricUploadResult;
    }

    public void setCricUploadResult(CricUploadResult cricUploadResult) {
        this.cricUploadResult = cricUploadResult;
    }
}
