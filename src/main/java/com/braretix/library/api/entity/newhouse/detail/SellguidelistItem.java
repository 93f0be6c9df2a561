/*
 * Holds one sell-guide list entry: time, text, image URL, jump URL and an integer news ID, each
 * kept by a plain setter and getter with no checks. A nested enum maps ALL, GUIDE and EVALUATE to
 * codes 0, 1 and 2.
 */
package com.braretix.library.api.entity.newhouse.detail;

public class SellguidelistItem {
    private String sTime;
    private String sText;
    private String sImgUrl;
    private String sJumpToUrl;
    //newsID
    private int iNewsID;

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public void setSText(String sText) {
        this.sText = sText;
    }

    public void setSImgUrl(String sImgUrl) {
        this.sImgUrl = sImgUrl;
    }

    public void setSJumpToUrl(String sJumpToUrl) {
        this.sJumpToUrl = sJumpToUrl;
    }

    public void setiNewsID(int iNewsID) {
        this.iNewsID = iNewsID;
    }

    public String getsTime() {
        return sTime;
    }

    public String getsText() {
        return sText;
    }

    public String getsImgUrl() {
        return sImgUrl;
    }

    public String getsJumpToUrl() {
        return sJumpToUrl;
    }

    public int getiNewsID() {
        return iNewsID;
    }

    public enum DataType {
        ALL(0), GUIDE(1), EVALUATE(2);
        private int code;
        private DataType(int code){
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Each enum constant is one shared instance, so a new code here is seen by every holder of
         * that constant, for the rest of the process.
         */
        public void setCode(int code) {
            this.code = code;
        }
    }
}
