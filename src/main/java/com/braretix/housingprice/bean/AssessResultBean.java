/*
 * Carries the result of a property price assessment: identifiers, address, layout, several price
 * figures, floor position, area and coordinates, plus two String arrays. It is Serializable and
 * holds no logic; every accessor stores or returns its field directly. Prices are mixed in type:
 * PRICE is an int while TOTALPRICE, MaxPrice, MinPrice and both payment fields are Strings, so any
 * arithmetic across them needs parsing first.
 */
package com.braretix.housingprice.bean;

import java.io.Serializable;

/**
 * 楼盘价格评估结果实体
 * @ClassName:AssessResultBean
 */
public class AssessResultBean implements Serializable{

    /**
     * Serialization version stamp; altering it makes instances written before the change
     * unreadable.
     */
    private static final long serialVersionUID = -8497835439535820241L;
    private String DISPLAY_PROJECT_NAME;                        //房源名称        
    private String ADDRESS;                          //房源物理地址
    private String ROOM_ID;//数据库视图中二手房房源ID              
    private String ROOM_NUMBER;//户号（楼号-单元号-门牌号）      
    /**
     * Declared with the brackets after the name, which Java treats the same as String[]; it is
     * null until setEsfUnitInfo is called.
     */
    private String EsfUnitInfo[];//查询总价行政区供参考           
    private String ROOM_TYPE;//户型                            
    private String TOTALPRICE;//总价                            
    private String payment;//月供
    private String BUILD_TYPE;//楼栋类型
    private String BLOCK_NUMBER;//栋号
    private String MaxPrice;//最高价
    private String MinPrice;//最低价
    /**
     * Held as an int, so a fractional unit price cannot be stored and any computed double needs a
     * cast before setPRICE.
     */
    private int PRICE;//单价                                   
    /**
     * Both floor fields default to 0 when unset, which the code does not tell apart from a real
     * value of 0.
     */
    private int FLOOR_NUMBER;//楼层                              
    private int FLOOR_TOTAL;//总楼层                            
    /**
     * AREA, X and Y default to 0.0 until set.
     */
    private double AREA;//建筑面积                              
    private double X;//X轴坐标                                 
    private double Y;//Y轴坐标
    /**
     * Null until setPrice_list_arr is called.
     */
    private String[] price_list_arr;
    /**
     * Kept as a String, so no date parsing happens in this bean.
     */
    private String PRICE_TIME;
    private String monthPayment;//现金购房月供
    
    public String getMonthPayment() {
		return monthPayment;
	}
	public void setMonthPayment(String monthPayment) {
		this.monthPayment = monthPayment;
	}
	public String getDISPLAY_PROJECT_NAME() {
        return DISPLAY_PROJECT_NAME;
    }
    public void setDISPLAY_PROJECT_NAME(String dISPLAY_PROJECT_NAME) {
        DISPLAY_PROJECT_NAME = dISPLAY_PROJECT_NAME;
    }
    public String getADDRESS() {
        return ADDRESS;
    }
    public void setADDRESS(String aDDRESS) {
        ADDRESS = aDDRESS;
    }
    public String getROOM_ID() {
        return ROOM_ID;
    }
    public void setROOM_ID(String rOOM_ID) {
        ROOM_ID = rOOM_ID;
    }
    public String getROOM_NUMBER() {
        return ROOM_NUMBER;
    }
    public void setROOM_NUMBER(String rOOM_NUMBER) {
        ROOM_NUMBER = rOOM_NUMBER;
    }
    public String getROOM_TYPE() {
        return ROOM_TYPE;
    }
    public void setROOM_TYPE(String rOOM_TYPE) {
        ROOM_TYPE = rOOM_TYPE;
    }
    public String getTOTALPRICE() {
        return TOTALPRICE;
    }
    public void setTOTALPRICE(String tOTALPRICE) {
        TOTALPRICE = tOTALPRICE;
    }
    public String getPayment() {
        return payment;
    }
    public void setPayment(String payment) {
        this.payment = payment;
    }
    public String getBUILD_TYPE() {
        return BUILD_TYPE;
    }
    public void setBUILD_TYPE(String bUILD_TYPE) {
        BUILD_TYPE = bUILD_TYPE;
    }
    public String getBLOCK_NUMBER() {
        return BLOCK_NUMBER;
    }
    public void setBLOCK_NUMBER(String bLOCK_NUMBER) {
        BLOCK_NUMBER = bLOCK_NUMBER;
    }
    public String getMaxPrice() {
        return MaxPrice;
    }
    public void setMaxPrice(String maxPrice) {
        MaxPrice = maxPrice;
    }
    public String getMinPrice() {
        return MinPrice;
    }
    public void setMinPrice(String minPrice) {
        MinPrice = minPrice;
    }
    public int getPRICE() {
        return PRICE;
    }
    public void setPRICE(int pRICE) {
        PRICE = pRICE;
    }
    public int getFLOOR_NUMBER() {
        return FLOOR_NUMBER;
    }
    public void setFLOOR_NUMBER(int fLOOR_NUMBER) {
        FLOOR_NUMBER = fLOOR_NUMBER;
    }
    public int getFLOOR_TOTAL() {
        return FLOOR_TOTAL;
    }
    public void setFLOOR_TOTAL(int fLOOR_TOTAL) {
        FLOOR_TOTAL = fLOOR_TOTAL;
    }
    public double getAREA() {
        return AREA;
    }
    public void setAREA(double aREA) {
        AREA = aREA;
    }
    public double getX() {
        return X;
    }
    public void setX(double x) {
        X = x;
    }
    public double getY() {
        return Y;
    }
    public void setY(double y) {
        Y = y;
    }
    /**
     * Hands back the stored array itself, so edits to its elements change this bean.
     */
    public String[] getPrice_list_arr() {
        return price_list_arr;
    }
    public void setPrice_list_arr(String[] price_list_arr) {
        this.price_list_arr = price_list_arr;
    }
    public String getPRICE_TIME() {
        return PRICE_TIME;
    }
    public void setPRICE_TIME(String pRICE_TIME) {
        PRICE_TIME = pRICE_TIME;
    }
    /**
     * Like the other array getter, no copy is made, and the result is null if never set.
     */
    public String[] getEsfUnitInfo() {
        return EsfUnitInfo;
    }
    public void setEsfUnitInfo(String[] esfUnitInfo) {
        EsfUnitInfo = esfUnitInfo;
    }
    
}
