/*
 * Base activity with a Umeng social service. Subclasses fill in the share content through
 * setShareContent before postShare opens the share panel for this activity.
 */
package com.braretix.housingprice.base;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 带友盟分享的Activity基类：子类在setShareContent中设置mController的分享内容，postShare打开分享面板
 */
public abstract class ShareBaseProjectActivity extends BaseProjectActivity {

	/**
	 * Every instance asks the factory for the service under the same descriptor,
	 * "com.umeng.share".
	 */
	protected UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

	/**
	 * 设置分享内容
	 */
	protected abstract void setShareContent();

	/**
	 * 打开分享面板
	 */
	public void postShare() {
		mController.openShare(this, false);
	}
}
