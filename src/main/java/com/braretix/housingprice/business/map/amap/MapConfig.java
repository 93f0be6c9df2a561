/*
 * Declares constants and small enums for the map code: two coordinates, a delay, several zoom
 * levels, a marker count, two string keys, two list keys, and enums for location mode, request
 * timing and POI categories that carry integer codes.
 */
package com.braretix.housingprice.business.map.amap;

public interface MapConfig {

    double LAT_SHANGHAI = 31.238200;

    double LNG_SHANGHAI = 121.469000;

    long TIME_REGION_TO_BUILD = 1 * 1000;

    float ZOOM_LEVEL_DEFAULT = 13;

    float ZOOM_LEVEL_DEFAULT_BUILD = 15;

    float MIN_ZOOM_LEVEL_SHOW_BUILDLIST = 14;

    /**
     * This value and MIN_ZOOM_LEVEL_SHOW_BUILDLIST are both 14.
     */
    float MAX_ZOOM_LEVEL_SHOW_REGIONLIST = 14;

    float MIN_ZOOM_LEVEL_SHOW_REGIONLIST = 11;

    int MARKER_IN_MAP_MAXNUM = 100;

    String COTY_CODE_SHANGHAI = "12";


    String KEY_POI_ITEM = "key_poi_item";

    String KEY_POI_TYPE = "key_poi_type";

    int KEY_REGIONLIST = 10;

    int KEY_BUILDLIST = 3;

    public enum LocationMODE {
        GPS, NET, MULTY;
    }

    /**
     * 地位请求时间模式，仅请求一次，多次定位
     */

    public enum LocationTIME {
        ONE, MORE;
    }

    enum POIType {

        /**
         * Codes run from 1 to 5 in declaration order, so getCode() equals ordinal() + 1 for every
         * constant, for example FOOD has ordinal 4 and code 5.
         */
        TRAFFIC(1),
        EDUCATION(2),
        LIFE(3),
        HEALTH(4),
        FOOD(5);

        private int code;

        POIType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
