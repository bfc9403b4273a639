package app.web.client;

import android.webkit.WebView;

/**
 * Receives the WebView whose title should be read or refreshed.
 */
public interface TitleListener {
	void onTitleChanged(WebView webView);
}
