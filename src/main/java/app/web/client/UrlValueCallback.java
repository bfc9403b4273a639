/*
 * Passes every received string, including null, unchanged to the helper's callback as a JavaScript
 * result, with no filtering.
 */
package app.web.client;

import android.webkit.ValueCallback;

import com.lee.web.BaseWebViewHelper;

public final class UrlValueCallback<T> implements ValueCallback<String> {
	public final BaseWebViewHelper helper;

	public UrlValueCallback(BaseWebViewHelper baseWebViewHelper) {
		this.helper = baseWebViewHelper;
	}

	@Override
	public final void onReceiveValue(String value) {
		this.helper.callback.onJsResult(value);
	}
}
