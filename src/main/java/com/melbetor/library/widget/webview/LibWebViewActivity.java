/*
 * Hosts a LibWebViewFragment and hands it the address from the intent extra. Back presses step
 * through the web history before default handling. reload and setUrl forward to the fragment and
 * do nothing before onCreate has created it.
 */
package com.melbetor.library.widget.webview;

import android.os.Bundle;
import android.view.KeyEvent;

import com.melbetor.library.R;
import com.melbetor.library.base.BaseActivity;

public class LibWebViewActivity extends BaseActivity {

    LibWebViewFragment mWebViewFragment;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_webview);
        url = libGetExtra("ACTIVITY_EXTRA_KEY_URL");
        // The fragment's setUrl only stores the address. The page is loaded later, when the
        // fragment's view is created.
        mWebViewFragment = (LibWebViewFragment) libAddOrSwitchFragment(R.id.webview_fragment_content_rl, LibWebViewFragment.class, false);
        mWebViewFragment.setUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        // While the page has history, back goes to the previous page. Once the history is empty,
        // the base class handles the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebViewFragment != null && mWebViewFragment.canGoBack()) {
            mWebViewFragment.goBack();
            res = true;
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    public void reload() {
        if (mWebViewFragment != null) {
            mWebViewFragment.reload();
        }
    }

    /**
     * Only stores the address; call reload to load it.
     */
    public void setUrl(String url) {
        if (mWebViewFragment != null) {
            mWebViewFragment.setUrl(url);
        }
    }
}
