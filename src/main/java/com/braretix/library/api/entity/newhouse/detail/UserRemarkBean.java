/*
 * Keeps a user-remark text and a total, stored as a string rather than a number. It is Parcelable:
 * writeToParcel writes the two strings, and CREATOR's private constructor reads them back in the
 * same order.
 */
package com.braretix.library.api.entity.newhouse.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class UserRemarkBean implements Parcelable {
    private String sText;
    private String sTotal;

    public void setsText(String sText) {
        this.sText = sText;
    }

    public void setsTotal(String sTotal) {
        this.sTotal = sTotal;
    }

    public String getsText() {
        return sText;
    }

    public String getsTotal() {
        return sTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sText);
        // Written second, after sText. The Parcel constructor reads sText first and then sTotal,
        // so both sides must keep this order.
        dest.writeString(this.sTotal);
    }

    public UserRemarkBean() {
    }

    /**
     * Called only from CREATOR. It reads the strings in the order writeToParcel wrote them.
     */
    private UserRemarkBean(Parcel in) {
        this.sText = in.readString();
        this.sTotal = in.readString();
    }

    public static final Parcelable.Creator<UserRemarkBean> CREATOR = new Parcelable.Creator<UserRemarkBean>() {
        @Override
        public UserRemarkBean createFromParcel(Parcel source) {
            return new UserRemarkBean(source);
        }

        @Override
        public UserRemarkBean[] newArray(int size) {
            return new UserRemarkBean[size];
        }
    };
}
