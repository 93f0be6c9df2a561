/*
 * Pairs a search keyword with an integer type code, meant to be one of the three TYPE_OF
 * constants.
 */
package com.braretix.housingprice.base.envetbus.entity;

public class SearchKeyWordData {

    /**
     * 新房页面请求的接口
     */
    public static int TYPE_OF_XF = 1;
    /**
     * 发现——新房fragment请求的接口
     */
    public static int TYPE_OF_FIND_XF_FRAGMENT = 2;
    /**
     * 发现-——新房页面的搜索请求房源的接口
     */
    public static int TYPE_OF_FIND_XF_AC = 3;


    public String keyword;

    /**
     * Nothing here restricts the value to 1, 2 or 3.
     */
    public int type;
}
