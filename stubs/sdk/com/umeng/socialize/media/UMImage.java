// 替身：友盟社会化分享 SDK 的 UMImage，非友盟原库
package com.umeng.socialize.media;

import android.content.Context;

/**
 * 分享用的图片：网络地址或资源 id
 */
public class UMImage {

	private String sUrl;
	private int iResId;

	public UMImage(Context context, String url) { sUrl = url; }

	public UMImage(Context context, int resId) { iResId = resId; }

	@Override
	public String toString() { return sUrl != null ? sUrl : "res:" + iResId; }
}
