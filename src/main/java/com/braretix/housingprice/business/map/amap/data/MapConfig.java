/*
 * Constants for the map screen: list keys, location mode and frequency choices, a default Shanghai
 * centre and zoom levels, the zoom ranges for region and building layers, a marker cap,
 * point-of-interest types with numeric codes, and bundle keys.
 */
package com.braretix.housingprice.business.map.amap.data;

/**
 * 地图相关的常量配置
 */
public interface MapConfig {

    int KEY_REGIONLIST = 10;//区域
    int KEY_BUILDLIST = 3;//楼盘

    //定位模式
    public enum LocationMODE {
        GPS,//手机GPS
        NET,//网络定位
        MULTY//手机GPS+网络定位
    }

    //定位频率
    public enum LocationTIME {
        ONE,//单次定位
        MORE//多次定位
    }

    String COTY_CODE_SHANGHAI = "12";
    double LNG_SHANGHAI = 121.469;
    double LAT_SHANGHAI = 31.2382;
    float ZOOM_LEVEL_DEFAULT = 11.5f;
    float ZOOM_LEVEL_DEFAULT_BUILD = 14.8f;

    /**
     * The region range ends at 14 and the building range starts at 14, so level 14 sits at both
     * bounds.
     */
    float MIN_ZOOM_LEVEL_SHOW_REGIONLIST = 10;// 城市版图最小显示
    float MAX_ZOOM_LEVEL_SHOW_REGIONLIST = 14; // 板块最大显示
    float MIN_ZOOM_LEVEL_SHOW_BUILDLIST = 14;// 板块最小显示

    int MARKER_IN_MAP_MAXNUM = 200;

    long TIME_REGION_TO_BUILD = 1 * 1000;
    /**
     * 分别代表公交，学校，超市，医院，美食
     */
    public enum POIType {
        TRAFFIC(1), EDUCATION(2), LIFE(3), HEALTH(4), FOOD(5);
        private int code;

        POIType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public static final String KEY_POI_TYPE = "key_poi_type";
    public static final String KEY_POI_ITEM = "key_poi_item";

}
