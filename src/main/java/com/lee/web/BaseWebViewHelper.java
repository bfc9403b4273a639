package com.lee.web;

import android.app.Activity;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.lee.web.common.CustomWebView;

import app.web.client.BaseWebViewClient;
import app.web.client.FileChooserClient;
import app.web.client.PageEventListener;
import app.web.client.TitleListener;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Wires a CustomWebView to its page host: page events go to callback, titles are reported as they
 * change, and a failed main-frame load resets the page.
 */
public class BaseWebViewHelper implements TitleListener {

    /**
     * Request codes of the file chooser results this helper's chrome client waits for: 100 for a
     * picked file, 203 for a captured one.
     */
    public static final int[] statusCodes = {100, 203};

    public final CustomWebView webView;
    public final PageEventListener callback;
    /** The chrome client, created on first use. */
    public final Lazy<FileChooserClient> chromeClient;

    public BaseWebViewHelper(CustomWebView webView, PageEventListener callback,
                             WeakReference<Activity> activityReference) {
        this.webView = webView;
        this.callback = callback;
        // The lambda captures this; creation waits until getValue is first called.
        this.chromeClient = LazyKt.lazy(() -> new FileChooserClient(this, activityReference));
        if (webView != null) {
            webView.setWebViewClient(new BaseWebViewClient(this));
            // Forces the lazy client right away whenever a web view is present.
            webView.setWebChromeClient(chromeClient.getValue());
        }
    }

    /** Reports the page's current title to the callback. */
    @Override
    public void onTitleChanged(WebView view) {
        if (view != null) {
            String title = view.getTitle();
            // A page without a title reports an empty string, never null.
            callback.onUrlResult(title == null ? "" : title);
        }
    }

    /**
     * Called for a failed request: when it is the page itself (not a sub-resource), the callback
     * resets the page to its error state.
     */
    public void blockMainFrame(WebView view, WebResourceRequest request) {
        // Failed images, scripts and other sub-resources are ignored; only the page itself resets.
        if (request != null && request.isForMainFrame()) {
            callback.onPageReset();
        }
    }
}
