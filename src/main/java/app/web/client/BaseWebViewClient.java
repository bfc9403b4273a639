package app.web.client;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lee.web.BaseWebViewHelper;

/**
 * Relays WebView page events to the helper. Page start and finish notify the helper's callback,
 * and finish and URL overrides also ask the helper to refresh the title. Load errors and HTTP
 * errors go to blockMainFrame before the default handling runs. SSL errors are always cancelled.
 */
public final class BaseWebViewClient extends WebViewClient {
	public final BaseWebViewHelper helper;

	public BaseWebViewClient(BaseWebViewHelper baseWebViewHelper) {
		helper = baseWebViewHelper;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		System.out.println("onPageFinished url -> " + url);
		helper.onTitleChanged(webView);
		helper.callback.onPageFinished();
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
		System.out.println("onPageStarted url -> " + url);
		helper.callback.onPageStarted();
	}

	@Override
	@TargetApi(21)
	public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
		// The helper sees the failing request first; super still runs afterwards, so the default
		// error handling is kept.
		helper.blockMainFrame(webView, webResourceRequest);
		super.onReceivedError(webView, webResourceRequest, webResourceError);
	}

	@Override
	public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
		helper.blockMainFrame(webView, webResourceRequest);
		super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
	}

	@Override
	public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
		// Cancelling, and never calling proceed, stops loading a page whose certificate check
		// failed; a null handler is ignored.
		if (sslErrorHandler != null) {
			sslErrorHandler.cancel();
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		helper.onTitleChanged(webView);
		// Only the title refresh is added here; whether the WebView loads the URL itself is left
		// to the default decision.
		return super.shouldOverrideUrlLoading(webView, url);
	}
}
