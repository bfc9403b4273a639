package app.web.client;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.blankj.utilcode.util.LogUtils;

import java.lang.ref.WeakReference;

/**
 * 文件选择器
 *
 */
public final class FileChooserClient extends WebChromeClient {
	public boolean captureEnabled;
	public ValueCallback<Uri> uploadMessage;
	public ValueCallback<Uri[]> filePathCallback;
	public Uri cameraUri;
	public String[] acceptTypes;

	public final TitleListener helper;
	private final WeakReference<Activity> activityWeakReference;

	/**
	 * Keeps the title listener, and the activity that starts the file chooser.
	 */
	public FileChooserClient(TitleListener helper, WeakReference<Activity> activityWeakReference) {
		this.helper = helper;
		this.activityWeakReference = activityWeakReference;
		// Starts with an empty URI and a single empty accept type, so the fields are never null
		// before a chooser is shown.
		this.cameraUri = Uri.EMPTY;
		this.acceptTypes = new String[]{""};
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		helper.onTitleChanged(view);
	}

	@Override
	public boolean onShowFileChooser(
			WebView webView,
			ValueCallback<Uri[]> filePathCallback,
			WebChromeClient.FileChooserParams fileChooserParams
	) {
		// The null check here does not protect the next line, which calls getAcceptTypes on the
		// same params.
		captureEnabled = fileChooserParams == null ? false : fileChooserParams.isCaptureEnabled();
		acceptTypes = fileChooserParams.getAcceptTypes();
		LogUtils.d("BaseWebChromeClient", "onShowFileChooser Android 5.0+ accept type:" + String.valueOf(acceptTypes));
		LogUtils.d("BaseWebChromeClient", "onShowFileChooser Android 5.0+ isCaptureEnabled:" + captureEnabled);
		// The callback is kept for the chosen files, which the activity's result for request 100
		// delivers; returning true tells the WebView the chooser is handled.
		this.filePathCallback = filePathCallback;
		Activity activity = activityWeakReference.get();
		if (activity != null) {
			activity.startActivityForResult(fileChooserParams.createIntent(), 100);
		}
		return true;
	}
}
