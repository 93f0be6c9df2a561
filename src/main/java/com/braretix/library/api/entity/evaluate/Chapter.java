/*
 * Holds one analysis chapter and lets Android pass it between components as a Parcelable.
 * writeToParcel and the private Parcel constructor must handle the seven fields in the same order
 * and types (int, String, int, then four Strings), because a Parcel is read back sequentially.
 * CREATOR builds instances through that constructor. isEnable checks iEnable against ENABLE, and
 * ChapterType maps seven kinds to the codes 1 to 7.
 */
package com.braretix.library.api.entity.evaluate;

import android.os.Parcel;
import android.os.Parcelable;

// 分析节点
public class Chapter implements Parcelable {

    // 类型
    public enum ChapterType {
        HOUSE_TYPE_ANALY(1), DECORATE_STANDARD(2), COMMUNITY_QAULITY(3), ESTATE_MANAGEMENT(4), TRAFFIC(5), NEARBY(
                6), BAD_FACTOR(7);

        /**
         * Starts at 0, but every constant passes its own code, so value() returns 1 for
         * HOUSE_TYPE_ANALY up to 7 for BAD_FACTOR.
         */
        private int value = 0;

        private ChapterType(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }

    // 有效的章节
    private static final int ENABLE = 1;
    // 无效的章节
    private static final int DISENABLE = 0;

    private int sChapterCode; // 分析点代码
    private String sPageUrl;
    private int iEnable; // 1为可用
    private String sChapterName; // 章节title
    private String sDescribe; // 描述
    private String sImgCount; // 图片张数
    private String sCoverImgUrl; // 封面地址

    public String getsChapterName() {
        return sChapterName;
    }

    public void setsChapterName(String sChapterName) {
        this.sChapterName = sChapterName;
    }

    public String getsDescribe() {
        return sDescribe;
    }

    public void setsDescribe(String sDescribe) {
        this.sDescribe = sDescribe;
    }

    public String getsImgCount() {
        return sImgCount;
    }

    public void setsImgCount(String sImgCount) {
        this.sImgCount = sImgCount;
    }

    public String getsCoverImgUrl() {
        return sCoverImgUrl;
    }

    public void setsCoverImgUrl(String sCoverImgUrl) {
        this.sCoverImgUrl = sCoverImgUrl;
    }

    public int getsChapterCode() {
        return sChapterCode;
    }

    public void setsChapterCode(int sChapterCode) {
        this.sChapterCode = sChapterCode;
    }

    public String getsPageUrl() {
        return sPageUrl;
    }

    public void setsPageUrl(String sPageUrl) {
        this.sPageUrl = sPageUrl;
    }

    public int getiEnable() {
        return iEnable;
    }

    public void setiEnable(int iEnable) {
        this.iEnable = iEnable;
    }

    /**
     * True only when iEnable equals 1; a value of 0, an unset field, or any other number such as 2
     * all give false.
     */
    public boolean isEnable() {
        return iEnable == ENABLE;
    }

    @Override
    public String toString() {
        // Includes only the code, the page URL and the enable flag, not the name, description,
        // image count or cover URL.
        return "ChapterItem{" + "sChapterCode='" + sChapterCode + '\'' + ", sPageUrl='" + sPageUrl + '\''
                + ", iEnable=" + iEnable + '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding or reordering a field here needs the same change in the Parcel constructor, or
        // every later value is read into the wrong field.
        dest.writeInt(this.sChapterCode);
        dest.writeString(this.sPageUrl);
        dest.writeInt(this.iEnable);
        dest.writeString(this.sChapterName);
        dest.writeString(this.sDescribe);
        dest.writeString(this.sImgCount);
        dest.writeString(this.sCoverImgUrl);
    }

    public Chapter() {
    }

    private Chapter(Parcel in) {
        this.sChapterCode = in.readInt();
        this.sPageUrl = in.readString();
        this.iEnable = in.readInt();
        this.sChapterName = in.readString();
        this.sDescribe = in.readString();
        this.sImgCount = in.readString();
        this.sCoverImgUrl = in.readString();
    }

    public static final Parcelable.Creator<Chapter> CREATOR = new Parcelable.Creator<Chapter>() {
        @Override
        public Chapter createFromParcel(Parcel source) {
            return new Chapter(source);
        }

        @Override
        public Chapter[] newArray(int size) {
            return new Chapter[size];
        }
    };
}
