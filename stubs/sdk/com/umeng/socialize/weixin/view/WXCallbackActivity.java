// 替身：友盟社会化分享 SDK 的 WXCallbackActivity（微信回调页），非友盟原库
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 微信客户端分享后回到应用的页面：没有微信客户端可交互，收到即关闭
 */
public class WXCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unlike Umeng's activity, this one passes no WeChat response on to any share listener.
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		finish();
	}
}
