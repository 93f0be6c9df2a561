/*
 * Fragment counterpart of the share base activity. It configures share content through
 * setShareContent, and postShare opens the panel on the host activity.
 */
package com.braretix.housingprice.base;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import org.androidannotations.annotations.EFragment;

/**
 * 带友盟分享的Fragment基类：子类在setShareContent中设置mController的分享内容，postShare打开分享面板
 */
@EFragment
public abstract class ShareBaseProjectFragment extends BaseProjectFragment {

	protected UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

	/**
	 * 设置分享内容
	 */
	protected abstract void setShareContent();

	/**
	 * 打开分享面板
	 */
	public void postShare() {
		// Skipped when the fragment is detached, since the panel needs a host activity.
		if (getActivity() != null) {
			mController.openShare(getActivity(), false);
		}
	}
}
