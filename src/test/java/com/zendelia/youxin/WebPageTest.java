/*
 * Drives the web page screen under Robolectric through each way the app opens it here: the
 * launcher helper, an ARouter card with a URL and boolean flags, and a mine-tab entry's handler.
 * Each launch is caught as the next intent started on the application, then built into a resumed
 * WebViewActivity with that intent. The tests reach the page only through the shadow WebView: they
 * read what it loaded or evaluated, and they fire its client callbacks by hand. Each test runs
 * between TestApi.ensureStarted and TestApi.settle.
 */
package com.zendelia.youxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lee.web.WebViewActivity;
import com.xinxinqianbao.hide.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

import app.ui.ids.FunModel;
import app.webview.WebUrls;
import app.webview.WebViewLauncher;

/** The web page screen, routed by ARouter with its extras injected when it is created. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * Navigation started from this context is recorded on its shadow, which is where startedScreen
     * reads it back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestApi.ensureStarted();
    }

    @After
    public void tearDown() throws Exception {
        TestApi.settle();
    }

    /** Starts the screen from the intent the app's own launch code started. */
    private WebViewActivity startedScreen() {
        // Takes the oldest started intent not yet read, so each launch needs its own read; if
        // nothing was started the result is null and the test fails on the next line.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume and makes the window visible, so views and web
        // clients are in place; the extras come from the captured intent as the launcher put them.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private WebViewActivity open(String url, Map<String, Boolean> flags) {
        // The URL goes under WEB_URL, and each flag becomes a boolean extra under its own key; an
        // empty map adds none, leaving the screen's defaults.
        Postcard card = ARouter.getInstance().build("/webview/activity").withString("WEB_URL", url);
        flags.forEach(card::withBoolean);
        card.navigation(app);
        return startedScreen();
    }

    private static ShadowWebView web(Activity screen) {
        // The shadow records what the WebView was asked to load or run and which clients were set
        // on it; it loads nothing itself.
        return shadowOf((WebView) screen.findViewById(R.id.wv_content));
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * A bare request whose only varying answer is isForMainFrame, so a test can fail either the
     * page itself or one of its resources.
     */
    private static WebResourceRequest mainFrame(boolean main) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://127.0.0.1:8089/x"); }
            public boolean isForMainFrame() { return main; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void agreementPageLoadsWithItsTitleAndBackAsksThePage() {
        WebViewLauncher.open(app, WebUrls.agreementUrl, "《用户注册服务协议》");
        WebViewActivity screen = startedScreen();
        ShadowWebView web = web(screen);
        assertEquals("http://127.0.0.1:8089/xxqb/yhzcfwxy.html", web.getLastLoadedUrl());
        // The shadow never finishes a page, so the finished callback is fired here with the URL
        // just loaded.
        web.getWebViewClient().onPageFinished((WebView) screen.findViewById(R.id.wv_content), web.getLastLoadedUrl());
        assertEquals("《用户注册服务协议》", ((TextView) screen.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertTrue(shown(screen, R.id.custom_toolbar));
        assertFalse(shown(screen, R.id.btn_toolbar_left_2));

        // Back asks the page first by running onBack(); the test then answers that same evaluation
        // callback three times to walk the three outcomes.
        screen.findViewById(R.id.btnBack).performClick();
        assertEquals("javascript:onBack()", web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("true");   // the page handled it
        assertFalse(screen.isFinishing());
        // With no true from the page and history present, the screen goes back one step and stays
        // open.
        web.setCanGoBack(true);
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        // With no true and no history, the screen closes.
        web.setCanGoBack(false);
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void urlKindsTitleToolbarCloseAndErrorRefresh() {
        // A javascript: URL is run through evaluation rather than loaded, so no load is recorded.
        WebViewActivity js = open("javascript:init()", Collections.emptyMap());
        assertEquals("javascript:init()", web(js).getLastEvaluatedJavascript());
        assertNull(web(js).getLastLoadedUrl());

        String file = "file:///android_asset/help.html";
        // The toolbar starts hidden because SHOW_TOOL_BAR is false, and this layout has no
        // title_bar view at all.
        WebViewActivity screen = open(file, Map.of("SHOW_TOOL_BAR", false, "SHOW_CLOSE_BTN", true));
        ShadowWebView web = web(screen);
        assertEquals(file, web.getLastLoadedUrl());
        assertFalse(shown(screen, R.id.custom_toolbar));
        assertNull(screen.findViewById(R.id.title_bar));
        // No title extra: the page's own title is shown (a shadow WebView's title is its URL), and
        // the close button closes the screen.
        web.getWebChromeClient().onReceivedTitle((WebView) screen.findViewById(R.id.wv_content), "help");
        assertEquals(file, ((TextView) screen.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // Once a title arrives, the toolbar is shown, and the close button is shown with it
        // because SHOW_CLOSE_BTN was true.
        assertTrue(shown(screen, R.id.custom_toolbar) && shown(screen, R.id.btn_toolbar_left_2));

        WebView view = screen.findViewById(R.id.wv_content);
        WebResourceError failed = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        web.getWebViewClient().onReceivedError(view, mainFrame(false), failed);   // an image failing
        assertFalse(shown(screen, R.id.ll_error_refresh));
        // A main-frame failure swaps the web view for the refresh panel.
        web.getWebViewClient().onReceivedError(view, mainFrame(true), failed);
        assertTrue(shown(screen, R.id.ll_error_refresh));
        assertFalse(shown(screen, R.id.wv_content));
        // Another URL is recorded first, so the next check proves that the refresh reloads the
        // screen's own URL rather than an earlier record.
        view.loadUrl("about:blank");
        screen.findViewById(R.id.ll_error_refresh).performClick();
        assertEquals(file, web.getLastLoadedUrl());
        assertTrue(shown(screen, R.id.wv_content) && !shown(screen, R.id.ll_error_refresh));

        screen.findViewById(R.id.btn_toolbar_left_2).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fileInputOpensThePickerAndTheChosenFileReachesThePage() {
        WebViewActivity screen = open("http://127.0.0.1:8089/h5/help.html", Collections.emptyMap());
        // A one-slot array lets the lambda store what the page would receive, since lambdas
        // capture only effectively final locals.
        Uri[][] got = new Uri[1][];
        ValueCallback<Uri[]> callback = uris -> got[0] = uris;
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
        WebChromeClient chrome = web(screen).getWebChromeClient();
        // True tells the WebView that the callback will be answered later, once the picker
        // returns.
        assertTrue(chrome.onShowFileChooser(screen.findViewById(R.id.wv_content), callback, params));
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(100, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // receiveResult matches the started intent and calls the screen's onActivityResult with
        // code 100; the picked URI reaches the callback as a one-item array.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, got[0].length);
        assertEquals(picked, got[0][0]);

        // A non-null marker, so the null check after a cancel proves the callback ran with null
        // instead of not running at all.
        got[0] = new Uri[0];
        chrome.onShowFileChooser(screen.findViewById(R.id.wv_content), callback, params);
        picker = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertNull(got[0]);

        chrome.onShowFileChooser(screen.findViewById(R.id.wv_content), callback, params);
        Uri captured = Uri.parse("content://media/external/images/media/8");
        // Request code 203 is fed straight to onActivityResult, and its data also reaches the
        // pending callback.
        screen.onActivityResult(203, Activity.RESULT_OK, new Intent().setData(captured));   // a captured file
        assertEquals(captured, got[0][0]);
    }

    @Test
    public void joinedPageUrlCarriesSessionAndDevice() throws Exception {
        // Logs in with this phone number so the user info holds a token and the phone used in the
        // joined URL.
        TestApi.login("13900139000");
        SPStaticUtils.put("filter_value", "1");
        FunModel help = new FunModel();          // as the mine tab builds a web entry
        help.name = "帮助中心";
        help.url = "http://127.0.0.1:8089/h5/help.html";
        help.urlType = UrlType.WEB;
        // The WEB entry's handler joins session and device values onto the URL and starts the web
        // screen; webUrl holds the joined result.
        help.handler.handle(app, help, null);
        String url = startedScreen().webUrl;
        String token = com.zendelia.youxin.app.AppCommon.Companion.getUserInfo().getToken();
        assertFalse(token.isEmpty());
        // Without a query, the values start with '?' in this order: token, apiVersion, mold, then
        // channelId, whose value is not pinned, e.g.
        // help.html?token=T&apiVersion=1.0.0&mold=1&channelId=...
        assertTrue(url, url.startsWith(help.url + "?token=" + token + "&apiVersion=1.0.0&mold=1&channelId="));
        // The remaining values are checked only as present, since their order and the value of
        // role are not pinned here.
        for (String part : new String[]{"&phoneNum=13900139000", "&phone=13900139000", "&platform=xinxin_default", "&role="}) {
            assertTrue(url, url.contains(part));
        }
        help.url = "http://127.0.0.1:8089/h5/help.html?from=mine";   // a URL with a query goes on with "&"
        help.handler.handle(app, help, null);
        url = startedScreen().webUrl;
        // With a query, the order differs from the first case because mold comes before
        // apiVersion, e.g. help.html?from=mine&token=T&mold=1&apiVersion=1.0.0&channelId=...
        assertTrue(url, url.startsWith(help.url + "&token=" + token + "&mold=1&apiVersion=1.0.0&channelId="));
        // The trailing '&' shows that phone is not the last value, and role follows platform
        // directly.
        assertTrue(url, url.contains("&phone=13900139000&") && url.contains("&platform=xinxin_default&role="));
    }
}
