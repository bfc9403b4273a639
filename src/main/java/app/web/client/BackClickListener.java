/*
 * Click handler that makes a view act like the system back key for the web activity.
 */
package app.web.client;

import android.view.View;

import com.lee.web.WebViewActivity;

public final class BackClickListener implements View.OnClickListener {
	public final WebViewActivity activity;

	public BackClickListener(WebViewActivity webViewActivity) {
		this.activity = webViewActivity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.onBackPressed();
	}
}
