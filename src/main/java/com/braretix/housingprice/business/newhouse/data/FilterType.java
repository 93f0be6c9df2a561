package com.braretix.housingprice.business.newhouse.data;

/*
过滤类型
*/
public enum FilterType {
    /**
     * Codes run 1 to 4 for real types and 0 for ERROR.
     */
    MULTY(1),//一级过滤
    NORMAL(2),//二级
    KEYWORD(3),//关键字
    FEATURE(4),//特色
    ERROR(0);//错误
    //code
    private int code;

    FilterType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
