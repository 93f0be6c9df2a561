// 替身：友盟社会化分享 SDK 的 UMSocialService，非友盟原库；不连各平台，只记下要分享的内容并报分享成功
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 分享服务：通用的文字和图片，加上各平台自己的内容；openShare 列出平台让人选，postShare 分享到一个平台
 */
public class UMSocialService {

	/** 分享成功的结果码 */
	private static final int ST_CODE_SUCCESSED = 200;

	/** 分享出去的内容，每条为 平台|标题|正文|链接|图片 */
	public static final List<String> sPostedShares = new ArrayList<>();

	private SocializeEntity mEntity;
	private String sShareContent;
	private UMImage mShareImage;
	private Map<SHARE_MEDIA, BaseShareContent> mPlatformContents = new EnumMap<>(SHARE_MEDIA.class);
	private List<SnsPostListener> mListeners = new ArrayList<>();

	UMSocialService(String descriptor) {
		mEntity = new SocializeEntity(descriptor);
	}

	public SocializeConfig getConfig() { return SocializeConfig.getSocializeConfig(); }

	public void setShareContent(String content) { sShareContent = content; }

	public void setShareImage(UMImage image) { mShareImage = image; }

	/**
	 * 某平台自己的分享内容，同一平台后设的替换先设的
	 */
	public boolean setShareMedia(BaseShareContent content) {
		mPlatformContents.put(content.getTargetPlatform(), content);
		return true;
	}

	public void registerListener(SnsPostListener listener) { mListeners.add(listener); }

	/**
	 * 分享面板：列出设了内容或登记了 handler 的平台（都没有时为新浪微博），选中即分享
	 */
	public void openShare(final Activity activity, boolean forceLogin) {
		// forceLogin is ignored here; the Umeng SDK uses it to require platform authorization
		// before sharing.
		final List<SHARE_MEDIA> platforms = new ArrayList<>();
		for (SHARE_MEDIA platform : SHARE_MEDIA.values()) {
			if (mPlatformContents.containsKey(platform) || getConfig().getSsoHandler(platform) != null) {
				platforms.add(platform);
			}
		}
		if (platforms.isEmpty()) {
			platforms.add(SHARE_MEDIA.SINA);
		}
		String[] names = new String[platforms.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = platformName(platforms.get(i));
		}
		new AlertDialog.Builder(activity)
				.setTitle("分享到")
				.setItems(names, (dialog, which) -> postShare(activity, platforms.get(which), null))
				.setNegativeButton("取消", null)
				.show();
	}

	/**
	 * 记下分享内容（平台自己的内容优先，缺的项用通用文字/图片），先回调 onStart，随后异步提示并回调 onComplete(200)
	 */
	public void postShare(final Context context, final SHARE_MEDIA platform, SnsPostListener listener) {
		final List<SnsPostListener> listeners = new ArrayList<>(mListeners);
		if (listener != null) {
			listeners.add(listener);
		}
		for (SnsPostListener l : listeners) {
			l.onStart();
		}
		BaseShareContent content = mPlatformContents.get(platform);
		String text = content != null && content.getShareContent() != null ? content.getShareContent() : sShareContent;
		UMImage image = content != null && content.getShareMedia() != null ? content.getShareMedia() : mShareImage;
		synchronized (sPostedShares) {
			sPostedShares.add(platform + "|" + (content != null ? content.getTitle() : null) + "|" + text + "|"
					+ (content != null ? content.getTargetUrl() : null) + "|" + image);
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			// 与真 SDK 默认一样提示分享结果
			Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
			for (SnsPostListener l : listeners) {
				l.onComplete(platform, ST_CODE_SUCCESSED, mEntity);
			}
		});
	}

	private static String platformName(SHARE_MEDIA platform) {
		switch (platform) {
			case WEIXIN:
				return "微信";
			case WEIXIN_CIRCLE:
				return "微信朋友圈";
			case QQ:
				return "QQ";
			case QZONE:
				return "QQ空间";
			default:
				return "新浪微博";
		}
	}
}
