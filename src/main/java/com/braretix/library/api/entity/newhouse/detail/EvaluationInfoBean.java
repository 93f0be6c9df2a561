/*
 * Parcelable holder for a viewing-evaluation teaser: body text, a jump URL and a title. The three
 * Strings are written in the order text, URL, title, and the private Parcel constructor reads them
 * back in that order. Since all three share one type, swapping two calls would silently exchange
 * values rather than fail.
 */
package com.braretix.library.api.entity.newhouse.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 看房测评
 */
public class EvaluationInfoBean implements Parcelable {
    private String sText;
    private String sJumpUrl;
    private String sTitle;

    public void setsText(String sText) {
        this.sText = sText;
    }

    public void setsJumpUrl(String sJumpUrl) {
        this.sJumpUrl = sJumpUrl;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getsText() {
        return sText;
    }

    public String getsJumpUrl() {
        return sJumpUrl;
    }

    public String getsTitle() {
        return sTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sText);
        dest.writeString(this.sJumpUrl);
        dest.writeString(this.sTitle);
    }

    public EvaluationInfoBean() {
    }

    /**
     * Reached only through CREATOR. Null strings written by writeToParcel come back as null.
     */
    private EvaluationInfoBean(Parcel in) {
        this.sText = in.readString();
        this.sJumpUrl = in.readString();
        this.sTitle = in.readString();
    }

    public static final Creator<EvaluationInfoBean> CREATOR = new Creator<EvaluationInfoBean>() {
        @Override
        public EvaluationInfoBean createFromParcel(Parcel source) {
            return new EvaluationInfoBean(source);
        }

        @Override
        public EvaluationInfoBean[] newArray(int size) {
            return new EvaluationInfoBean[size];
        }
    };
}
