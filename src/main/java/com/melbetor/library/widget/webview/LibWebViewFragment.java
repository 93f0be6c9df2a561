package com.melbetor.library.widget.webview;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.melbetor.library.R;
import com.melbetor.library.base.BaseFragment;
import com.melbetor.library.util.DevUtil;
import com.melbetor.library.widget.ChromeFloatingCirclesDrawable;

public class LibWebViewFragment extends BaseFragment {

    WebView mWebView;
    LinearLayout mlllayout;
    RelativeLayout mProgresLayout;
    private ProgressBar mProgressBar;
    /**
     * Bound to the main thread so startLoading and stopLoading can post view changes from other
     * threads, such as the JavaScript bridge thread that calls onLoad.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    String url;
    /**
     * Optional; when null, every link other than tel: and the void(0) address loads in the
     * WebView.
     */
    private OverrideUrlLoading mOverrideUrlLoading;
    /**
     * Counts real loads; onPageFinished hides the progress once a load has been started through
     * loadUrl.
     */
    int count;
    /**
     * Must be set before onViewCreated. When true, the WebView is built with the activity as its
     * context; otherwise it uses the application context.
     */
    boolean isHtmlHasDialog = false;
    /**
     * Set by any loadUrl call, even one that loads nothing because the view or address is missing.
     * Once it is set, onVisible no longer loads.
     */
    private boolean isLoaded = false;
    private boolean isLazyLoad = false;
    // 标志Fragment是否已经对用户可见
    protected boolean isVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lib_fragment_activity_webview, container, false);
        mProgressBar = (ProgressBar) view.findViewById(R.id.webview_progress);
        // The replacement drawable takes the old drawable's bounds so that it keeps the same
        // drawing area.
        Rect rect = mProgressBar.getIndeterminateDrawable().getBounds();
        mProgressBar.setIndeterminateDrawable(new ChromeFloatingCirclesDrawable.Builder(getActivity()).build());
        mProgressBar.getIndeterminateDrawable().setBounds(rect);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isHtmlHasDialog) {
            mWebView = new WebView(getActivity());
        } else {
            mWebView = new WebView(getActivity().getApplicationContext());
        }
        mWebView.setId(R.id.progress);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Multiple-window support plus automatic window opening lets script-opened windows reach
        // onCreateWindow below.
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mlllayout = (LinearLayout) view.findViewById(R.id.webview_linearlayout);
        mlllayout.addView(mWebView);
        // In lazy mode the page loads here only if the fragment is already visible; otherwise
        // onVisible loads it later.
        if (isLazyLoad) {
            if (isVisible) {
                loadUrl(url);
            }
        } else {
            loadUrl(url);
        }
        mProgresLayout = (RelativeLayout) view.findViewById(R.id.webview_progress_rl);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible is tracked only in lazy mode and stays false otherwise.
        if (isLazyLoad) {
            if (getUserVisibleHint()) {
                isVisible = true;
                onVisible();
            } else {
                isVisible = false;
                onInvisible();
            }
        }
    }

    protected void onVisible() {
        // Loads only if no loadUrl call has happened yet, so becoming visible again does not
        // reload.
        if (!isLoaded) {
            loadUrl(url);
        }
    }

    protected void onInvisible() {
    }

    public void setLazyLoad(boolean isLazyLoad) {
        this.isLazyLoad = isLazyLoad;
    }

    public void setOverrideUrlLoading(OverrideUrlLoading overrideUrlLoading) {
        mOverrideUrlLoading = overrideUrlLoading;
    }

    @Override
    public void onResume() {
        super.onResume();
        CookieSyncManager.getInstance().sync();
        DevUtil.v("jackzhou", "cookie: onResume sync");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CookieSyncManager.getInstance().sync();
        DevUtil.v("jackzhou", "cookie: onDestroy sync");

        // The WebView cannot be used after destroy, so later calls such as canGoBack must not
        // follow this.
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    public boolean canGoBack() {
        return mWebView != null && mWebView.canGoBack();
    }

    public void goBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
    }


    /**
     * Does nothing but set isLoaded when the view is missing or the address is null or empty. Each
     * real load increments count and stores the address, so reload repeats it. Example:
     * loadUrl("") before the view exists sets isLoaded = true, and count stays 0.
     */
    public void loadUrl(String url) {
        isLoaded = true;
        if (mWebView != null && url != null && url.length() > 0) {
            count++;
            this.url = url;
            DevUtil.v("jackzhou", "touchweb-" + url);
            // Only methods marked @JavascriptInterface, here onLoad, are callable from page
            // scripts under this name.
            mWebView.addJavascriptInterface(this, "webviewScriptAPI");
            String fulljs = "javascript:(\n" +
                    "    function() { \n";
            fulljs += "        window.onload = function() {\n";
            fulljs += "            webviewScriptAPI.onLoad();\n";
            fulljs += "        };\n";
            fulljs += "    })()\n";
            // A javascript: address that assigns window.onload to call onLoad is loaded before the
            // requested address.
            mWebView.loadUrl(fulljs);
            mWebView.loadUrl(url);
            startLoading();
        }
    }

    /**
     * Page scripts call this on a thread other than the main one, so stopLoading posts the view
     * change through handler_.
     */
    @JavascriptInterface
    public void onLoad() {
        stopLoading();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIsHtmlHasDialog(boolean isHtmlHasDialog) {
        this.isHtmlHasDialog = isHtmlHasDialog;
    }

    public void reload() {
        loadUrl(url);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean res = true;
            DevUtil.v("jackzhou", "touchweb shouldOverrideUrlLoading:" + url);
            if (url.startsWith("tel:")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // tel: addresses are handed to an ACTION_VIEW intent and not loaded.
                startActivity(intent);
            } else if (url.startsWith("jacascript:void(0)")) {
                // consumed without loading
            } else {
                if (mOverrideUrlLoading != null) {
                    if (url.startsWith("fjdp://")) {
                        res = mOverrideUrlLoading.loadAppPageByUrl(view, url);
                    } else {
                        res = false;
                        mOverrideUrlLoading.loadAppPageFail(view, url);
                    }
                } else {
                    res = false;
                }
            }
            return res;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            DevUtil.v("jackzhou", String.format("touchweb(%s):onPageFinished", hashCode()));

            super.onPageFinished(view, url);
            // Every load hides the progress here; the onLoad callback may also hide it.
            if (count > 0) {
                stopLoading();
            }
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The message's obj carries the transport. Setting a WebView on it and sending the
            // message gives the new window to the page that opened it.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            // Each new window gets a fresh WebView that is never attached to the layout, so the
            // address it is sent to opens in this fragment's WebView and the fresh one is destroyed.
            WebView window = new WebView(getActivity());
            window.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.destroy();
                    // Returning true keeps the throwaway WebView from loading the address; loadUrl
                    // opens it in this fragment's WebView instead.
                    loadUrl(url);
                    return true;
                }
            });
            transport.setWebView(window);
            resultMsg.sendToTarget();
            return true;
        }
    };

    /**
     * Does nothing while the overlay view has not been found yet. On the main thread it shows the
     * overlay at once; from any other thread it posts the change through handler_.
     */
    protected void startLoading() {
        if (mProgresLayout != null) {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                mProgresLayout.setVisibility(View.VISIBLE);
                DevUtil.v("jackzhou", String.format("touchweb(%s):startloading", hashCode()));
            } else {
                handler_.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgresLayout.setVisibility(View.VISIBLE);
                        DevUtil.v("jackzhou", String.format("touchweb(%s):startloading", hashCode()));
                    }
                });
            }
        }
    }

    /**
     * Same thread handling as startLoading; the overlay is removed from the layout with GONE.
     */
    protected void stopLoading() {
        if (mProgresLayout != null) {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                mProgresLayout.setVisibility(View.GONE);
                DevUtil.v("jackzhou", String.format("touchweb(%s):stoploading", hashCode()));
            } else {
                handler_.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgresLayout.setVisibility(View.GONE);
                        DevUtil.v("jackzhou", String.format("touchweb(%s):stoploading", hashCode()));
                    }
                });
            }
        }
    }

}
