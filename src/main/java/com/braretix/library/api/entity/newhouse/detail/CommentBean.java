/*
 * Carries a property's review: a recommend flag type, several rating strings, flag text and
 * colour, a link to the full review page, an evaluation id and a list of Chapter items. It is
 * Parcelable, so the whole review, list included, can pass between Android components.
 * writeToParcel and the private Parcel constructor share one fixed order that must stay matched.
 * The getters and setters only store and return references, so the list passed to setChapter is
 * the same list getChapter later returns.
 */
package com.braretix.library.api.entity.newhouse.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.braretix.library.api.entity.evaluate.Chapter;

import java.util.ArrayList;

/**
 * 详情->楼盘评论信息
 */

public class CommentBean implements Parcelable {
    private int iFlagType;//推荐类型,1推荐，-1不推荐，0表示无
    private String sCPRatio;//性价比
    private String sRate;//综合评分
    private String sRateRoomType;//户型设计
    private String sRateDesign;//规划设计
    private String sFlagText;//评分的描述，例如：推荐
    private String sRateLocation;//地段位置评分
    private String sRatePark;//景观配套评分
    private String sFlagColor;
    private String sCompletePageUrl;//点评完整版跳转H5链接
    private String sRateHouse;//品质做工评分
    /**
     * Named with an i prefix but held and parceled as a String. It is declared before chapter, yet
     * it is the last value in the parcel, after the chapter list.
     */
    private String iEvaluateID;
    private ArrayList<Chapter> chapter;


    public String getiEvaluateID() {
        return iEvaluateID;
    }

    public void setiEvaluateID(String iEvaluateID) {
        this.iEvaluateID = iEvaluateID;
    }

    public void setsCPRatio(String sCPRatio) {
        this.sCPRatio = sCPRatio;
    }

    public void setsRate(String sRate) {
        this.sRate = sRate;
    }

    public void setsRateRoomType(String sRateRoomType) {
        this.sRateRoomType = sRateRoomType;
    }

    public void setsRateDesign(String sRateDesign) {
        this.sRateDesign = sRateDesign;
    }

    public void setsFlagText(String sFlagText) {
        this.sFlagText = sFlagText;
    }

    public void setsRateLocation(String sRateLocation) {
        this.sRateLocation = sRateLocation;
    }

    public void setsRatePark(String sRatePark) {
        this.sRatePark = sRatePark;
    }

    public void setsFlagColor(String sFlagColor) {
        this.sFlagColor = sFlagColor;
    }

    public void setsCompletePageUrl(String sCompletePageUrl) {
        this.sCompletePageUrl = sCompletePageUrl;
    }

    public void setsRateHouse(String sRateHouse) {
        this.sRateHouse = sRateHouse;
    }

    public int getiFlagType() {
        return iFlagType;
    }

    public String getsCPRatio() {
        return sCPRatio;
    }

    public String getsRate() {
        return sRate;
    }

    public String getsRateRoomType() {
        return sRateRoomType;
    }

    public String getsRateDesign() {
        return sRateDesign;
    }

    public String getsFlagText() {
        return sFlagText;
    }

    public String getsRateLocation() {
        return sRateLocation;
    }

    public String getsRatePark() {
        return sRatePark;
    }

    public String getsFlagColor() {
        return sFlagColor;
    }

    public String getsCompletePageUrl() {
        return sCompletePageUrl;
    }

    public String getsRateHouse() {
        return sRateHouse;
    }

    public void setiFlagType(int iFlagType) {
        this.iFlagType = iFlagType;
    }

    public ArrayList<Chapter> getChapter() {
        return chapter;
    }

    /**
     * Stores the caller's list itself, not a copy, so changes the caller makes afterwards show up
     * here and in the next parcel.
     */
    public void setChapter(ArrayList<Chapter> chapter) {
        this.chapter = chapter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iFlagType);
        dest.writeString(this.sCPRatio);
        dest.writeString(this.sRate);
        dest.writeString(this.sRateRoomType);
        dest.writeString(this.sRateDesign);
        dest.writeString(this.sFlagText);
        dest.writeString(this.sRateLocation);
        dest.writeString(this.sRatePark);
        dest.writeString(this.sFlagColor);
        dest.writeString(this.sCompletePageUrl);
        dest.writeString(this.sRateHouse);
        // chapter is written with writeList, as Chapter is Parcelable. A null list is written and
        // read back as null.
        dest.writeList(this.chapter);
        dest.writeString(this.iEvaluateID);
    }

    public CommentBean() {
    }

    /**
     * Mirrors writeToParcel step by step. Reading iEvaluateID before the list would misread both
     * the list and iEvaluateID.
     */
    private CommentBean(Parcel in) {
        this.iFlagType = in.readInt();
        this.sCPRatio = in.readString();
        this.sRate = in.readString();
        this.sRateRoomType = in.readString();
        this.sRateDesign = in.readString();
        this.sFlagText = in.readString();
        this.sRateLocation = in.readString();
        this.sRatePark = in.readString();
        this.sFlagColor = in.readString();
        this.sCompletePageUrl = in.readString();
        this.sRateHouse = in.readString();
        // Unchecked cast. The list comes back as written, and this line assumes it is an
        // ArrayList<Chapter>.
        this.chapter = (ArrayList<Chapter>) in.readArrayList(Chapter.class.getClassLoader());
        this.iEvaluateID = in.readString();
    }

    /**
     * Android looks up this public static final CREATOR field to rebuild a CommentBean from a
     * Parcel. newArray supplies typed arrays when beans are read as an array.
     */
    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel source) {
            return new CommentBean(source);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };
}
