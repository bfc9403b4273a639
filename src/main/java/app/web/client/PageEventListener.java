package app.web.client;

import android.webkit.WebView;

/**
 * Callbacks for page load stages, URL loads, and JavaScript or URL results from the web view.
 */
public interface PageEventListener {
	void onPageReset();

	void onPageStarted();

	void onPageFinished();

	void onLoadUrl(WebView webView, String url);

	void onJsResult(String result);

	void onUrlResult(String title);
}
