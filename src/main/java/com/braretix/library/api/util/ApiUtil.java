/*
 * Builds the request data shared by API calls: a fresh map of app and device fields, a URL with a
 * time-stamped MD5 signature appended as query parameters, and user identity entries merged into a
 * map the caller supplies.
 */
package com.braretix.library.api.util;

import com.braretix.library.api.entity.usercenter.UserInfo;
import com.melbetor.library.DeviceInfo;
import com.melbetor.library.util.EncryptUtils;

import java.util.HashMap;

public class ApiUtil {

	
	public static HashMap<String, String> getCommonParameters() {
		HashMap<String, String> ret = new HashMap<>();
		// DeviceInfo must be initialized before this call; while its context is null, this throws
		// instead of returning a map with missing values.
		if (DeviceInfo.mOutContext == null)
			throw new RuntimeException(DeviceInfo.NOT_INITIALIZE_ERROR_STRING);
		ret.put("app-type", "dp");
		ret.put("app-idfa", DeviceInfo.UniqueId);
		ret.put("app-v", DeviceInfo.VersionName);
		ret.put("app-source", "a");
		ret.put("app-device-model", DeviceInfo.OSModel);
		ret.put("app-os-version", DeviceInfo.OSVersion);
		ret.put("app-channel", DeviceInfo.AppCHANNEL);
		return ret;
	}

	public static String getSignatureUrl(final String url) {

		String key = "YOUR_SIGN_KEY";
		long time = System.currentTimeMillis();
		// The hash covers the millisecond timestamp's decimal text followed by the key, so the
		// signature changes on every call and matches the _time value placed in the same URL.
		String sign = EncryptUtils.Md5(time + key);
		return String.format("%s?isApp=1&_time=%s&_sign=%s", url, time,
				sign);
	}



	/**
	 * 参数默认添加用户ID 以及 token
	 */
	public static HashMap<String, String> getUserKeyValue(UserInfo userInfo,
			HashMap<String, String> map) {
		// The map passed in is changed in place and returned, so calls can be chained; both
		// userInfo and map must be non-null.
		map.put("userID", String.valueOf(userInfo.getiUserID()));
		map.put("token", String.format(userInfo.getsToken()));
		return map;
	}


    /**
     * 参数默认添加账号 以及 token--方价助手
     */
    public static HashMap<String, String> getUserKeyValueFJZS(com.braretix.library.api.entity.fangjiaassistant.usercenter.UserInfo userInfo,
                                                              HashMap<String, String> map) {
        map.put("sAccount", String.format(userInfo.getsAccount()));
        map.put("sToken", String.format(userInfo.getsToken()));
        return map;
    }
}
