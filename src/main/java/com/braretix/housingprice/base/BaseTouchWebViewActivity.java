/*
 * Web page host: it sets lib_activity_webview, shows the title extra, and adds a
 * LibWebViewFragment to webview_fragment_content_rl. It passes that fragment the URL and dialog
 * flag read from extras. The back key first steps back through web history, and falls through to
 * normal handling only when there is nothing to go back to.
 */
package com.braretix.housingprice.base;

import android.os.Bundle;
import android.view.KeyEvent;

import com.braretix.housingprice.R;
import com.melbetor.library.widget.webview.LibWebViewFragment;

/**
 * 网页页面基类：标题栏加LibWebViewFragment。
 * Extra：ACTIVITY_EXTRA_KEY_URL 网址，ACTIVITY_EXTRA_KEY_TITLE 标题，
 * ACTIVITY_EXTRA_KEY_ISHTMLHASDIALOG 为"true"时网页可弹对话框。
 */
public class BaseTouchWebViewActivity extends BaseProjectActivity {

	public static final String ACTIVITY_EXTRA_KEY_URL = "ACTIVITY_EXTRA_KEY_URL";
	public static final String ACTIVITY_EXTRA_KEY_TITLE = "ACTIVITY_EXTRA_KEY_TITLE";
	public static final String ACTIVITY_EXTRA_KEY_ISHTMLHASDIALOG = "ACTIVITY_EXTRA_KEY_ISHTMLHASDIALOG";

	private LibWebViewFragment mWebViewFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_activity_webview);
		displayPageTitle(libGetExtra(ACTIVITY_EXTRA_KEY_TITLE));
		mWebViewFragment = (LibWebViewFragment) libAddOrSwitchFragment(R.id.webview_fragment_content_rl, LibWebViewFragment.class, false);
		// Only the exact extra "true" enables page dialogs; a missing or different value disables
		// them.
		mWebViewFragment.setIsHtmlHasDialog("true".equals(libGetExtra(ACTIVITY_EXTRA_KEY_ISHTMLHASDIALOG)));
		mWebViewFragment.setUrl(libGetExtra(ACTIVITY_EXTRA_KEY_URL));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 网页能后退时先后退
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebViewFragment != null && mWebViewFragment.canGoBack()) {
			mWebViewFragment.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
