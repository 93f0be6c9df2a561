// 替身：友盟社会化分享 SDK 的 QZoneShareContent，非友盟原库
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享到QQ 空间的内容
 */
public class QZoneShareContent extends BaseShareContent {

	@Override
	public SHARE_MEDIA getTargetPlatform() {
		return SHARE_MEDIA.QZONE;
	}
}
