/*
 * Shows a web page in a CustomWebView. ARouter fills the URL and toolbar flags from extras, and
 * initView builds a BaseWebViewHelper and wires the back, retry and toolbar views. loadWebUrl then
 * either loads the URL or evaluates it as script, depending on its prefix. Page callbacks set the
 * toolbar title and close button once a title arrives, or swap in an error panel on failure.
 * onActivityResult hands picked files to the chooser callbacks held by the helper's chrome client.
 * A back press is routed to the page's onBack() script.
 */
package com.lee.web;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lee.module_common.base.BaseActivity;
import com.lee.web.common.CustomWebView;

import app.web.client.BackClickListener;
import app.web.client.FileChooserClient;
import app.web.client.JsBackCallback;
import app.web.client.PageEventListener;
import app.web.client.UrlValueCallback;
import app.lifecycle.RoutableActivity;
import app.match.CaseInsensitiveMatcher;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@Route(path = "/webview/activity")
public class WebViewActivity extends BaseActivity implements PageEventListener, RoutableActivity {
    /**
     * Can be null after injection if WEB_URL was not supplied; loadWebUrl tolerates that.
     */
    @Autowired(name = "WEB_URL")
    public String webUrl = "";

    @Autowired(name = "SHOW_TOOL_BAR")
    public boolean showToolBar = true;

    @Autowired(name = "TITLE")
    public String title = "";

    @Autowired(name = "SHOW_TITLE")
    public boolean showTitle = true;

    @Autowired(name = "SHOW_STATE_BAR")
    public boolean showStateBar = true;

    /**
     * Both of these default to false when their extras are absent.
     */
    @Autowired(name = "SHOW_CLOSE_BTN")
    public boolean showCloseBtn;

    @Autowired(name = "IMME_STATE_BAR")
    public boolean immeStateBar;

    /**
     * Stays null until initView runs, so loadWebUrl does nothing if called earlier.
     */
    public BaseWebViewHelper webViewHelper;

    @Override
    public void loadWebUrl() {
        if (webViewHelper != null) {
            if (webUrl != null && (webUrl.length() > 0) && (webUrl.startsWith("http") ||
                    webUrl.startsWith("https"))) {
                if (webViewHelper.webView != null) {
                    webViewHelper.webView.loadUrl(webUrl);
                }
            } else if (webUrl != null && (webUrl.length() > 0) && webUrl.startsWith("file")) {
                if (webViewHelper.webView != null) {
                    webViewHelper.webView.loadUrl(webUrl);
                }
            } else if (webUrl != null && (webUrl.length() > 0) && webUrl.startsWith("javascript")) {
                if (webViewHelper.webView != null) {
                    // The script's return value is delivered to UrlValueCallback together with the
                    // helper.
                    webViewHelper.webView.evaluateJavascript(webUrl, new UrlValueCallback<>(webViewHelper));
                }
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_content;
    }

    @Override
    public Boolean isSwipeEnabled() {
        return false;
    }

    // The page has its own toolbar (custom_toolbar, holding btnBack), shown or hidden by the extras.
    @Override
    public Boolean showTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        // setSystemUiVisibility replaces all current flags with just the light-status-bar flag,
        // which needs API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // btnToolbarLeft comes from BaseActivity and may be null if the layout lacks it.
        if (btnToolbarLeft != null) {
            btnToolbarLeft.setImageResource(R.drawable.ic_back);
        }

        if (btnToolbarLeft != null) {
            btnToolbarLeft.setOnClickListener(new BackClickListener(this));
        }

        // The activity is passed both directly and as a weak reference, so the helper can report
        // page events back through PageEventListener.
        webViewHelper = new BaseWebViewHelper((CustomWebView) findViewByIdCached(R.id.wv_content), this, new WeakReference<>(this));


        // Initial toolbar visibility; onUrlResult may later show or hide it again regardless of
        // showToolBar.
        View customToolbar = findViewByIdCached(R.id.custom_toolbar);
        if (customToolbar != null)
            customToolbar.setVisibility(showToolBar ? View.VISIBLE : View.GONE);

        if (immeStateBar) {
            BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        }
        View errorView = findViewByIdCached(R.id.ll_error_refresh);
        if (errorView != null) {
            // Undoes onPageReset: hides the error panel, shows the web view again and reloads the
            // same webUrl.
            errorView.setOnClickListener(v -> {
                {
                    if (errorView != null) {
                        errorView.setVisibility(View.GONE);
                    }
                    CustomWebView webView = (CustomWebView) findViewByIdCached(R.id.wv_content);
                    if (webView != null) {
                        webView.setVisibility(View.VISIBLE);
                    }
                    loadWebUrl();
                }
            });
        }
    }

    // Views looked up by id, kept so each id is searched only once
    public HashMap viewCache;

    /**
     * Null lookups are stored but read back as misses. An id absent from the layout is therefore
     * searched again on every call, while a found view is returned from the map. Ids are boxed to
     * Integer keys.
     */
    public View findViewByIdCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onLoadUrl(WebView view, String name) {
    }

    /**
     * The title parameter shadows the field, hence this.title. If showTitle is false the toolbar
     * is hidden; otherwise it is forced visible even when showToolBar was false.
     */
    @Override
    public void onUrlResult(String title) {
        if (!showTitle) {
            View customToolbar = findViewByIdCached(R.id.custom_toolbar);
            if (customToolbar != null)
                customToolbar.setVisibility(View.GONE);
        } else {
            // The close button reuses the back icon; it is shown only when showCloseBtn is set and
            // finishes the activity when clicked.
            if (showCloseBtn) {
                ImageButton closeButton = (ImageButton) findViewByIdCached(R.id.btn_toolbar_left_2);
                if (closeButton != null)
                    closeButton.setImageResource(R.drawable.ic_back);
            }
            ImageButton closeButton = (ImageButton) findViewByIdCached(R.id.btn_toolbar_left_2);
            if (closeButton != null)
                closeButton.setVisibility(showCloseBtn ? View.VISIBLE : View.GONE);

            if (closeButton != null)
                closeButton.setOnClickListener((view) -> {
                    WebViewActivity.this.finish();
                });

            View customToolbar = findViewByIdCached(R.id.custom_toolbar);
            customToolbar.setVisibility(View.VISIBLE);
            // A non-empty TITLE extra wins over the page title. For example, TITLE "Help" with
            // page title "Docs" shows "Help", and a missing TITLE shows "Docs".
            TextView titleView = (TextView) findViewByIdCached(R.id.tv_toolbar_title);
            if (titleView != null)
                titleView.setText(this.title != null && this.title.length() > 0 ? this.title : title);
        }
    }

    @Override
    public void onPageStarted() {

    }

    @Override
    public void onJsResult(String res) {
        String str = "loadJSReceiveValue=" + res;
        System.out.print(str);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 4096 succeeding reloads the page and clears the right button's text.
        // requestLayout makes the parent re-measure the now-empty button, and postInvalidate
        // redraws it.
        if (requestCode == 4096) {
            if (resultCode == RESULT_OK) {
                CustomWebView webView = (CustomWebView) findViewByIdCached(R.id.wv_content);
                if (webView != null)
                    webView.reload();
                TextView rightButton = (TextView) findViewByIdCached(R.id.btn_toolbar_right);
                if (rightButton != null)
                    rightButton.setText("");

                if (rightButton != null) {
                    ViewParent parent = rightButton.getParent();
                    if (parent != null)
                        parent.requestLayout();
                }

                if (rightButton != null)
                    rightButton.postInvalidate();
            }
        } else if (kotlin.collections.ArraysKt.contains(BaseWebViewHelper.statusCodes, requestCode)) {
            if (webViewHelper != null) {
                FileChooserClient client = webViewHelper.chromeClient.getValue();
                // For code 100 the multi-file filePathCallback takes priority over the single-Uri
                // uploadMessage.
                if (requestCode == 100) {
                    if (client.uploadMessage == null && client.filePathCallback == null) {
                        return;
                    }
                    Uri uri = data != null && resultCode == RESULT_OK ? data.getData() : null;
                    if (client.filePathCallback != null) {
                        if (requestCode == 100) {
                            Uri[] uris;
                            if (resultCode == RESULT_OK) {
                                // A successful result without data is treated as a camera capture,
                                // so the Uri prepared in client.cameraUri is returned.
                                if (data == null) {
                                    uris = new Uri[]{client.cameraUri};
                                    LogUtils.d("BaseWebChromeClient", "select results for webview:" + client.cameraUri);
                                } else {
                                    // With data, clip items cover multi-select, but a non-null
                                    // data string replaces them with its single Uri. For example,
                                    // three picked items with no data string give three Uris; if
                                    // neither is present, cameraUri is used.
                                    ClipData clipData = data.getClipData();
                                    if (clipData != null) {
                                        int itemCount = clipData.getItemCount();
                                        uris = new Uri[itemCount];
                                        for (int i = 0; i < itemCount; i++) {
                                            ClipData.Item item = clipData.getItemAt(i);
                                            uris[i] = item.getUri();
                                        }
                                    } else {
                                        uris = null;
                                    }
                                    String dataString = data.getDataString();
                                    if (dataString != null) {
                                        LogUtils.d("BaseWebChromeClient", "select results for webview:" + dataString);
                                        uris = new Uri[]{Uri.parse(dataString)};
                                    }
                                    if (uris == null) {
                                        uris = new Uri[]{client.cameraUri};
                                        LogUtils.d("BaseWebChromeClient", "select results for webview:" + client.cameraUri);
                                    }
                                }
                            } else {
                                // A cancelled pick passes null, which tells the web view the
                                // chooser was cancelled.
                                uris = null;
                            }
                            ValueCallback<Uri[]> callback = client.filePathCallback;
                            if (callback != null) {
                                callback.onReceiveValue(uris);
                            }
                            // Cleared after delivery so a later result cannot reach the same
                            // callback.
                            client.filePathCallback = null;
                        }
                        return;
                    }
                    ValueCallback<Uri> uploadMessage = client.uploadMessage;
                    if (uploadMessage == null) {
                        return;
                    }
                    uploadMessage.onReceiveValue(uri);
                } else {
                    // Anything other than 203 with a pending callback is ignored.
                    if (requestCode != 203 || client.uploadMessage == null && client.filePathCallback == null) {
                        return;
                    }
                    Uri result;
                    if (data != null && resultCode == RESULT_OK) {
                        result = data.getData();
                    } else {
                        result = null;
                    }
                    ValueCallback<Uri[]> callback = client.filePathCallback;
                    if (callback != null) {
                        if (resultCode == RESULT_OK && result != null) {
                            callback.onReceiveValue(new Uri[]{result});
                        } else {
                            // On cancel, or when no Uri came back, an empty array is delivered
                            // instead of null.
                            callback.onReceiveValue(new Uri[0]);
                        }
                        client.filePathCallback = null;
                        return;
                    }
                    ValueCallback<Uri> uploadMessage = client.uploadMessage;
                    if (uploadMessage == null) {
                        return;
                    }
                    // The single-Uri callback gets Uri.EMPTY on cancel, and data.getData() on
                    // success, which may itself be null.
                    uploadMessage.onReceiveValue(resultCode != RESULT_OK ? Uri.EMPTY : result);
                }
                // Reached only from the uploadMessage paths, because the filePathCallback paths
                // return earlier.
                client.uploadMessage = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called here. The press clears the right button and asks the
        // page's onBack() script, so whether the activity closes depends on JsBackCallback.
        Runnable runnable = () -> {
            TextView rightButton = (TextView) findViewByIdCached(R.id.btn_toolbar_right);
            if (rightButton != null)
                rightButton.setText("");
            {
                BaseWebViewHelper helper = webViewHelper;
                if (helper != null) {
                    // The URL is captured before the script runs and handed to the callback with
                    // the helper and activity.
                    String url1 = helper.webView != null ? helper.webView.getUrl() : null;
                    if (helper.webView != null) {
                        helper.webView.evaluateJavascript("javascript:onBack()",
                                new JsBackCallback<>(helper, url1, WebViewActivity.this));
                    }
                }
            }
        };
        // Called on the UI thread already, so runOnUiThread runs the block immediately.
        this.runOnUiThread(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageFinished() {

    }

    /**
     * Called on a main-frame error: shows the retry panel and hides the web view, which the retry
     * click in initView reverses.
     */
    @Override
    public void onPageReset() {
        System.out.println("onMainFrameError");
        View errorView = findViewByIdCached(R.id.ll_error_refresh);
        if (errorView != null)
            errorView.setVisibility(View.VISIBLE);


        View webView = findViewByIdCached(R.id.wv_content);
        if (webView != null)
            webView.setVisibility(View.GONE);


    }

    @Override
    public void onEvent(CaseInsensitiveMatcher msg) {
    }
}
