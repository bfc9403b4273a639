/*
 * Opens the page a FunModel describes, picking router navigation or a web page from the model's
 * urlType.
 */
package app.ui.ids;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;

import app.webview.WebViewLauncher;

public final class PageHandler implements FunHandler {
    public static final PageHandler INSTANCE = new PageHandler();

    @Override
    public void handle(Context context, FunModel funModel, Fragment fragment) {
        // A null context ends the call with no action.
        if (context == null) {
            return;
        }
        // urlType must be non-null or ordinal() throws; ordinal 0 goes to ARouter with url as the
        // path, 1 to the web view, any other is only logged.
        int ordinal = funModel.urlType.ordinal();
        if (ordinal == 0) {
            ARouter.getInstance().build(funModel.url).navigation();
        } else if (ordinal != 1) {
            LogUtils.d("PageHandler", "un deal url type ");
        } else {
            WebViewLauncher.openWebPage(WebViewLauncher.instance, context, funModel.url, funModel.name, 0, funModel.isJoint, 8);
        }
    }
}
