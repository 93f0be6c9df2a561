/*
 * Defines shared string constants, each naming a key such as 'cityID', 'iPage' or 'sToken'. As
 * interface fields they are implicitly public static final, so code reads them as Keys.KEY_... or
 * inherits them by implementing the interface. Another interface, also named Keys, sits in the
 * constant subpackage, so imports must choose the right package.
 */
package com.braretix.library.api;

public interface Keys {
	/* 通用参数 */
	String KEY_ZOOM_LEVEL = "zoomLevel";
	String KEY_KEYWORD = "keyword";
	String KEY_TIMEINTERVAL = "iTimeInterval";
	String KEY_MAX_LAT = "maxLat";
	String KEY_MAX_LON = "maxLon";
	String KEY_MIN_LAT = "minLat";
	String KEY_MIN_LON = "minLon";
	
	String KEY_ROWS_NUM = "iRows";
	String KEY_PAGE_INDEX = "iPage";
	
	String KEY_CITY_ID = "cityID";
	String KEY_HOUSE_TYPE_WIDTH = "houseTypeWidth";
	String KEY_HOUSE_TYPE_HEIGHT = "houseTypeHeight";
	
	String KEY_LP_COVER_WIDTH = "lpCoverWidth";
	String KEY_LP_COVER_HEIGHT = "lpCoverHeight";
	String KEY_LP_WIDTH = "lpWidth";
	String KEY_LP_HEIGHT = "lpHeight";
	
	String KEY_ANAKYST_COMMENTIMG_WIDTH = "commentImgWidth";
	String KEY_ANAKYST_COMMENTIMG_HEIGHT = "commentImgHeight";
	String KEY_AVATAR_WIDTH = "avatarWidth";
	String KEY_AVATAR_HEIGHT = "avatarHeight";
	
    String KEY_RADIUS = "radius";
    /**
     * KEY_LAITITUDE and KEY_LONGITUDE hold the short strings 'lat' and 'lon', which are separate
     * keys from the 'maxLat' and 'minLon' style bounds above.
     */
    String KEY_LAITITUDE = "lat";
    String KEY_LONGITUDE = "lon";
    String KEY_TARGET_ID = "targetID";
    String KEY_ANALYST_ID = "analystID";
    String KEY_CONTENT = "content";
	String KEY_BUILDINGID = "buildingID";
	String KEY_FEATURE_ID = "featureID";
	String KEY_SALEPROGRESS_ID = "saleProgressID";
	String KEY_REGION_ID = "regionID";
	String KEY_PRICE_ID = "priceID";
	String KEY_LAYOUT_ID = "layoutID";
	String KEY_NAME = "name";
	/**
	 * KEY_TYPE and KEY_USER_AUTH_CODE_TYPE further down both hold 'type', so a map keyed by these
	 * strings keeps only the last value put under either one.
	 */
	String KEY_TYPE  = "type";
	String KEY_WIDTH = "width";
	String KEY_HEIGHT = "height";
	
    String KEY_OPENTYPE_ID = "openTypeID";
    String KEY_OPENTIME_ID = "openTimeID";
    String KEY_PHONENUM = "phoneNum";

    String KEY_HOUSETYPECODE = "houseTypeCode";
    
    //房间信息
    String KEY_ROOMID = "roomID";
    
    /** token信息 */
    String KEY_S_USER_CODE = "sUserCode";
    String KEY_STOKEN = "sToken";
    /** 模拟记录筛选条件 */
    String KEY_I_DATA_TYPE = "iDataType";
	/** 楼盘销售进度过滤条件 */
    String KEY_I_SALE_PROGRESS_ID = "iSaleProgressID";
    
    /**
     * 'sBuildingID' differs from KEY_BUILDINGID's 'buildingID' only by its prefix, and the two are
     * distinct keys.
     */
    String KEY_SBUILDINGS = "sBuildingID";
    
    /** 绑定账户 */
    String KEY_ACCOUNT = "sAccount";
    String KEY_PWD = "sPwd";
    String KEY_CAPTCHA = "sCaptcha";
    /** 绑定角色 */
    String KEY_ROLE = "iRole";

    String KEY_INFOBUILD_ID = "infoBuildID";

    /**
     * KEY_USER_PWD ('pwd') and KEY_PWD ('sPwd') are different strings, so use the one whose
     * spelling matches the key expected.
     */
    String KEY_USER_PWD = "pwd";
    String KEY_USER_NEW_PSW = "newPwd";
    String KEY_USER_NAME = "userName";
    String KEY_USER_MOBILE = "mobile";
    String KEY_USER_USERID = "userID";
    String KEY_USER_AUTH_CODE = "verifyCode";
    String KEY_USER_AUTH_CODE_TYPE = "type";
    String KEY_USER_TOKEN = "token";
}
