/*
 * Handles a string result from the page. Any value other than "true" makes it step back in the
 * helper's WebView. If it cannot step back, it finishes the activity instead.
 */
package app.web.client;

import android.app.Activity;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.lee.web.BaseWebViewHelper;

public final class JsBackCallback<T> implements ValueCallback<String> {
	public final BaseWebViewHelper helper;
	public final String pageUrl;
	public final Activity activity;

	public JsBackCallback(BaseWebViewHelper baseWebViewHelper, String pageUrl, Activity activity) {
		this.helper = baseWebViewHelper;
		this.pageUrl = pageUrl;
		this.activity = activity;
	}

	@Override
	public final void onReceiveValue(String value) {
		// Go back or close unless the page reported "true" for the back action
		if (!"true".equals(value)) {
			WebView webView = helper.webView;
			// Going back needs a WebView with history and a page URL other than about:blank; a
			// null WebView also leads to finishing the activity.
			if (webView != null && webView.canGoBack() && !"about:blank".equals(pageUrl)) {
				helper.webView.goBack();
			} else {
				Activity activity = this.activity;
				if (activity != null) {
					activity.finish();
				}
			}
		}
	}
}
