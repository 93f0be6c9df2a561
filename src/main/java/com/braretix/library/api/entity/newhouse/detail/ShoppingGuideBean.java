/*
 * Carries a shopping-guide summary (a count, text, jump URL and title) and can cross Android
 * process or component boundaries as a Parcelable. writeToParcel writes the four fields in a fixed
 * order. CREATOR hands the parcel to the private constructor, which must read them back in that
 * same order.
 */
package com.braretix.library.api.entity.newhouse.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class ShoppingGuideBean implements Parcelable {
    private int total;
    private String sText;
    private String sJumpUrl;
    private String sTitle;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setsText(String sText) {
        this.sText = sText;
    }

    public void setsJumpUrl(String sJumpUrl) {
        this.sJumpUrl = sJumpUrl;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public int getTotal() {
        return total;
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
        // Order is int, then three strings. The private Parcel constructor reads them in this
        // exact sequence, so adding or reordering a field means changing both places together, or
        // the values shift into the wrong fields.
        dest.writeInt(this.total);
        dest.writeString(this.sText);
        dest.writeString(this.sJumpUrl);
        dest.writeString(this.sTitle);
    }

    public ShoppingGuideBean() {
    }

    /**
     * Reached only through CREATOR.createFromParcel. It mirrors writeToParcel field by field.
     */
    private ShoppingGuideBean(Parcel in) {
        this.total = in.readInt();
        this.sText = in.readString();
        this.sJumpUrl = in.readString();
        this.sTitle = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public
     * static final and named CREATOR.
     */
    public static final Parcelable.Creator<ShoppingGuideBean> CREATOR = new Parcelable.Creator<ShoppingGuideBean>() {
        @Override
        public ShoppingGuideBean createFromParcel(Parcel source) {
            return new ShoppingGuideBean(source);
        }

        @Override
        public ShoppingGuideBean[] newArray(int size) {
            return new ShoppingGuideBean[size];
        }
    };
}
