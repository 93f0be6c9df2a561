// 替身：友盟社会化分享 SDK 的 SocializeListeners，非友盟原库
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

/**
 * 分享回调
 */
public class SocializeListeners {

	/** 分享开始与完成，eCode 为 200 表示成功 */
	public interface SnsPostListener {
		void onStart();

		void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
	}
}
