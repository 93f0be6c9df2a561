/*
 * Plain holder for one chapter of a review section: page link, share text, cover image, chapter
 * code, image count and an enable flag. It is not Parcelable and has no logic; values are only set
 * and read through its accessors.
 */
package com.braretix.library.api.entity.newhouse.detail;

/**
 * 点评部分的分节
 */

public class ChapterItem {
    private String sPageUrl;//章节链接
    private String sDescribe;//分享描述
    private String sCoverImgUrl;//大图片
    /**
     * Although it has an s prefix, this is an int, so it is 0 when never set.
     */
    private int sChapterCode;//章节分类编号
    /**
     * The image count is kept as text, not a number, and is null until set.
     */
    private String sImgCount;
    private int iEnable;//分享3级开关,1显示，0不显示

    public void setsPageUrl(String sPageUrl) {
        this.sPageUrl = sPageUrl;
    }

    public void setsDescribe(String sDescribe) {
        this.sDescribe = sDescribe;
    }

    public void setsCoverImgUrl(String sCoverImgUrl) {
        this.sCoverImgUrl = sCoverImgUrl;
    }

    public void setsChapterCode(int sChapterCode) {
        this.sChapterCode = sChapterCode;
    }

    public void setsImgCount(String sImgCount) {
        this.sImgCount = sImgCount;
    }

    public void SetiEnable(int iEnable) {
        this.iEnable = iEnable;
    }

    public String getsPageUrl() {
        return sPageUrl;
    }

    public String getsDescribe() {
        return sDescribe;
    }

    public String getsCoverImgUrl() {
        return sCoverImgUrl;
    }

    public int getsChapterCode() {
        return sChapterCode;
    }

    public String getsImgCount() {
        return sImgCount;
    }

    public int getiEnable() {
        return iEnable;
    }

}
