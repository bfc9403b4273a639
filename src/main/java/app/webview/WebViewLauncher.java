/*
 * Opens the ARouter route /webview/activity with a URL, a title and fixed toolbar options. open
 * passes the URL as given. openWebPage can first append the user's token, channel, device and role
 * data as query parameters, then starts the page either plainly or for a result. User data is read
 * from AppCommon each time the URL is built, so it reflects the user logged in at that moment.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zendelia.youxin.app.AppCommon;

import common.util.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Launch WebView Activity.
 */
@SuppressWarnings({"SameParameterValue", "unused"})
public final class WebViewLauncher {

    public static final WebViewLauncher instance = new WebViewLauncher();

    // Always shows the toolbar and title and hides the close button. title is not null-checked
    // here, unlike in openWebPage.
    public static final void open(Context context, String webUrl, String title) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (webUrl == null) {
            Intrinsics.checkNotNullParameter(webUrl, "webUrl");
            throw null;
        }
        ARouter.getInstance().build("/webview/activity")
                .withString("WEB_URL", webUrl)
                .withBoolean("SHOW_TOOL_BAR", true)
                .withString("TITLE", title)
                .withBoolean("SHOW_TITLE", true)
                .withBoolean("SHOW_CLOSE_BTN", false)
                .navigation(context);
    }

    // Static form with optional arguments: flags bit 8 resets requestCode to 0, and bit 0x10 sets
    // needParam to true. For example, flags 0x18 opens the page with parameters appended and asks
    // for no result.
    public static void openWebPage(WebViewLauncher launcher, Context context, String webUrl,
                                   String title, int requestCode,
                                   boolean needParam, int flags) {
        // flags marks the arguments left at their defaults
        if ((flags & 8) != 0) {
            requestCode = 0;
        }
        if ((flags & 0x10) != 0) {
            needParam = true;
        }
        if (webUrl == null) {
            Intrinsics.checkNotNullParameter(webUrl, "webUrl");
            throw null;
        }

        if (title == null) {
            Intrinsics.checkNotNullParameter(title, "title");
            throw null;
        }

        String webUrlFinal;
        // With needParam false the URL is used unchanged.
        if (needParam) {
            StringBuilder stringBuilder = new StringBuilder();
            if (webUrl.contains("?")) {//有问号的url拼接参数的方式
                // Here every pair is joined with &, so page.html?a=1 becomes
                // page.html?a=1&token=... Values are appended as plain text with no encoding, a
                // null value shows up as the word null, and osVersion is always the fixed 2 while
                // the device release goes in androidOsVersion.
                stringBuilder.append(webUrl)
                        .append("&token=").append(AppCommon.Companion.getUserInfo().getToken())
                        .append("&mold=").append(AppCommon.Companion.getFilterValue())
                        .append("&apiVersion=").append(CommonUtils.getApiVersion())
                        .append("&channelId=").append(AppCommon.Companion.getUserInfo().getChannelId())
                        .append("&channelType=").append(AppCommon.Companion.getUserInfo().getChannelType())
                        .append("&osVersion=")
                        .append(2)
                        .append("&phoneBrand=").append(Build.BRAND)
                        .append("&phoneModel=").append(Build.MODEL)
                        .append("&phoneNum=").append(AppCommon.Companion.getUserInfo().getUserPhone());
                // The check looks at the original URL only, so a URL containing the text phone
                // anywhere, even in its path, gets no extra phone pair. phoneNum is added either
                // way.
                if (!webUrl.contains("phone")) {
                    stringBuilder.append("&phone=").append(AppCommon.Companion.getUserInfo().getUserPhone());

                }

                // These trailing pairs match the other branch exactly, and city is always sent
                // with an empty value.
                stringBuilder
                        .append("&androidOsVersion=").append(Build.VERSION.RELEASE)
                        .append("&city=").append("")
                        .append("&platform=").append(CommonUtils.getConfigValue("YOC_CHANNEL"))
                        .append("&role=").append(AppCommon.Companion.getUserInfo().getRole());
            } else {//无问号拼参数
                // Without a ?, the first pair opens the query as ?token= and the rest follow with
                // &. apiVersion comes before mold here, the reverse of the other branch.
                stringBuilder.append(webUrl)
                        .append("?token=").append(AppCommon.Companion.getUserInfo().getToken())
                        .append("&apiVersion=").append(CommonUtils.getApiVersion())
                        .append("&mold=").append(AppCommon.Companion.getFilterValue())
                        .append("&channelId=").append(AppCommon.Companion.getUserInfo().getChannelId())
                        .append("&channelType=").append(AppCommon.Companion.getUserInfo().getChannelType())
                        .append("&osVersion=")
                        .append(2)
                        .append("&phoneBrand=").append(Build.BRAND)
                        .append("&phoneModel=").append(Build.MODEL)
                        .append("&phoneNum=").append(AppCommon.Companion.getUserInfo().getUserPhone());
                // Same phone rule as above: it is skipped whenever the original URL contains the
                // text phone.
                if (!webUrl.contains("phone")) {
                    stringBuilder.append("&phone=").append(AppCommon.Companion.getUserInfo().getUserPhone());

                }
                stringBuilder
                        .append("&androidOsVersion=").append(Build.VERSION.RELEASE)
                        .append("&city=").append("")
                        .append("&platform=").append(CommonUtils.getConfigValue("YOC_CHANNEL"))
                        .append("&role=").append(AppCommon.Companion.getUserInfo().getRole());
            }
            webUrlFinal = stringBuilder.toString();
        } else webUrlFinal = webUrl;
        Intrinsics.checkNotNullExpressionValue(webUrlFinal, "webUrlFinal");

        // Same extras as open, but carrying the URL that may have been extended.
        Postcard postcard = ARouter.getInstance().build("/webview/activity")
                .withString("WEB_URL", webUrlFinal)
                .withBoolean("SHOW_TOOL_BAR", true)
                .withString("TITLE", title)
                .withBoolean("SHOW_TITLE", true)
                .withBoolean("SHOW_CLOSE_BTN", false);
        // A result is requested only when requestCode is non-zero and the context is an Activity.
        // For example, an application context with requestCode 5 opens plainly and the code is
        // dropped.
        if (requestCode == 0 || !(context instanceof Activity))
            postcard.navigation(context);
        else
            postcard.navigation((Activity) context, requestCode);
    }
}
