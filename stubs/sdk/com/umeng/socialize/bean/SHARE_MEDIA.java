// 替身：友盟社会化分享 SDK 的 SHARE_MEDIA，非友盟原库
package com.umeng.socialize.bean;

/**
 * 分享平台
 */
public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
