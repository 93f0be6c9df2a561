// 替身：友盟社会化分享 SDK 的 UMSsoHandler，非友盟原库
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

/**
 * 某平台的授权 handler，addToSocialSDK 把它登记到全局配置
 */
public abstract class UMSsoHandler {

	public abstract SHARE_MEDIA getTargetPlatform();

	public void addToSocialSDK() { SocializeConfig.getSocializeConfig().setSsoHandler(this); }
}
