// 替身：友盟社会化分享 SDK 的 SinaSsoHandler，非友盟原库
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 新浪微博授权
 */
public class SinaSsoHandler extends UMSsoHandler {

	@Override
	public SHARE_MEDIA getTargetPlatform() {
		return SHARE_MEDIA.SINA;
	}
}
