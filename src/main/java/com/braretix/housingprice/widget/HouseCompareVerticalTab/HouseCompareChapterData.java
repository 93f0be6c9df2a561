/*
 * Fixed set of comparison chapters, each pairing an integer code with a two-line tab label; the
 * vertical tab builds one cell per entry it is given and reports that code on click.
 */
package com.braretix.housingprice.widget.HouseCompareVerticalTab;

/**
 * --------------房源对比---------------
 */

public enum HouseCompareChapterData {

    /**
     * Codes follow declaration order from 0 to 7, so each one equals the constant's ordinal.
     */
    BASE_INFO(0, "基本\n信息"),
    HOUSE_TYPE_ANALY(1, "户型\n分析"),
    DECORATE_STANDARD(2, "装修\n情况"),
    COMMUNITY_QAULITY(3, "社区\n品质"),
    ESTATE_MANAGEMENT(4, "物业\n信息"),
    TRAFFIC(5, "交通\n出行"),
    NEARBY(6, "周边\n配套"),
    BAD_FACTOR(7, "不利\n因素");

    private int code;
    private String text;

    HouseCompareChapterData(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
