package com.melbetor.library.widget.webview;

import android.webkit.WebView;

/**
 * Lets the host route page URLs to app screens.
 */
public interface OverrideUrlLoading {
    void loadAppPageFail(WebView view, String url);

    boolean loadAppPageByUrl(WebView view, String url);
}
