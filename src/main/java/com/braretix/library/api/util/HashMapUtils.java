/*
 * Offers a single guarded put that adds an entry only when the map exists and both key and value
 * are non-empty.
 */
package com.braretix.library.api.util;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * HashMap 工具类
 */
public class HashMapUtils {

    /**
     * 将key 和 value 长度大于0的value添加到map中
     * @param map       目标map
     * @param keyStr    所添加的 key
     * @param valueStr  所添加的 value
     */
    public static void addnotNullValueToMap(HashMap<String,String>map,String keyStr,String valueStr){
        // A null or empty value leaves any existing entry for that key in place instead of
        // removing or overwriting it.
        if(map==null||TextUtils.isEmpty(valueStr)||TextUtils.isEmpty(keyStr))
            return;
        map.put(keyStr,valueStr);
    }
}
