// 替身：友盟社会化分享 SDK 的 SocializeConfig，非友盟原库
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.EnumMap;
import java.util.Map;

/**
 * 全局分享配置：各平台登记的授权 handler
 */
public class SocializeConfig {

	private static final SocializeConfig sConfig = new SocializeConfig();

	private Map<SHARE_MEDIA, UMSsoHandler> mHandlers = new EnumMap<>(SHARE_MEDIA.class);

	public static SocializeConfig getSocializeConfig() { return sConfig; }

	public void setSsoHandler(UMSsoHandler handler) { mHandlers.put(handler.getTargetPlatform(), handler); }

	public UMSsoHandler getSsoHandler(SHARE_MEDIA platform) { return mHandlers.get(platform); }
}
