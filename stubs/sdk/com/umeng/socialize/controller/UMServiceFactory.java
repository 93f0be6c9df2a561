// 替身：友盟社会化分享 SDK 的 UMServiceFactory，非友盟原库
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

/**
 * 按标识取分享服务，同一标识得到同一个实例
 */
public class UMServiceFactory {

	private static final Map<String, UMSocialService> sServices = new HashMap<>();

	public static synchronized UMSocialService getUMSocialService(String descriptor) {
		UMSocialService service = sServices.get(descriptor);
		if (service == null) {
			service = new UMSocialService(descriptor);
			sServices.put(descriptor, service);
		}
		return service;
	}
}
