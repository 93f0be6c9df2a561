/*
 * Lists the seven report chapters, pairing each with its numeric code from 1 to 7 and a display
 * title. code() gives the number and getText() the title.
 */
package com.braretix.housingprice.business.newhouse.data;

public enum ChapterCode {
    /*
        1:户型分析 2:装修标准 3:社区品质  4:物业服务  5:交通出行  6:周边配套  7:不利因素
     */
    HOUSE_ANALY(1, "户型分析"),
    DECORATE_STANDARD(2, "装修标准"),
    QUALITY(3, "社区品质"),
    ESTATE_SERVICE(4, "物业服务"),
    TRAFFIC(5, "交通出行"),
    SUPPORTING_FACILITIES(6, "周边配套"),
    DISADVERSE_FACTOR(7, "不利因素");



    private int code;
    private String text;

    ChapterCode(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int code() {
        return code;
    }

    public String getText() {
        return text;
    }
}
