// 替身：友盟社会化分享 SDK 的 BaseShareContent，非友盟原库
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 某一平台的分享内容：正文、标题、链接、图片
 */
public abstract class BaseShareContent {

	private String sShareContent;
	private String sTitle;
	private String sTargetUrl;
	private UMImage mShareMedia;

	public abstract SHARE_MEDIA getTargetPlatform();

	public void setShareContent(String content) { sShareContent = content; }

	public String getShareContent() { return sShareContent; }

	public void setTitle(String title) { sTitle = title; }

	public String getTitle() { return sTitle; }

	public void setTargetUrl(String url) { sTargetUrl = url; }

	public String getTargetUrl() { return sTargetUrl; }

	public void setShareMedia(UMImage image) { mShareMedia = image; }

	public UMImage getShareMedia() { return mShareMedia; }
}
