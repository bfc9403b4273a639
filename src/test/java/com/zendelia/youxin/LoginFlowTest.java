/*
 * Exercises LoginActivity under Robolectric against the API that TestApi.ensureStarted prepares
 * before each test. It covers the privacy dialog and its stored acceptance state, the image prefix
 * saved from app config, the phone checks and SMS countdown, the login call with its stored user,
 * and the agreement links. launch builds and resumes an activity and then drains the main looper,
 * so dialogs and posted work exist before any assertion; click does the same after each tap.
 * Preferences written through SPStaticUtils carry state from one launch to the next within a test.
 */
package com.zendelia.youxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.lee.web.WebViewActivity;
import com.xinxinqianbao.hide.R;
import com.zendelia.youxin.activity.LoginActivity;
import com.zendelia.youxin.activity.MainActivity;
import com.zendelia.youxin.app.AppCommon;
import com.zendelia.youxin.entity.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import dialog.PrivacyAgreementDialog;

/** The login screen: agreement dialog, app config, SMS code with countdown, login, agreement links. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * Root that the app's configured image prefix and agreement URLs are compared against.
     */
    private static final String BASE = "http://127.0.0.1:8089/";

    @Before
    public void startApi() throws Exception {
        TestApi.ensureStarted();
    }

    @After
    public void tearDown() throws Exception {
        TestApi.settle();
    }

    private static LoginActivity launch() {
        // setup() runs create, start and resume, so a dialog shown during start-up is already up
        // when the activity is returned.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The login test relies on typed text alone flipping tvLogin's enabled state, with no click in
     * between.
     */
    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks, then idles the looper, so toasts and posted work appear before the next assertion.
     */
    private static void click(LoginActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreementDialogAcceptAndDecline() {
        LoginActivity activity = launch();
        PrivacyAgreementDialog dialog = (PrivacyAgreementDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.yesButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting writes 0 under is_open_treaty; the default of 1 given to getInt makes the
        // assertion fail if nothing was written.
        assertEquals(0, SPStaticUtils.getInt("is_open_treaty", 1));
        // Acceptance asks for a runtime permission, which Robolectric records as an activity
        // started for result with the request-permissions action.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.intent.getAction());
        // The dialog stays up until the permission answer arrives.
        assertTrue(dialog.isShowing());
        // The user refuses the permission: a toast, and the dialog closes all the same.
        shadowOf(activity).receiveResult(asked.intent, 0, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_PHONE_STATE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("请在设置中开启权限，以正常使用app功能", ShadowToast.getTextOfLatestToast());

        // State 0: no dialog any more.
        launch();
        // A new launch in state 0 shows no dialog, so the latest dialog is still the one closed
        // above.
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        // Another phone has its own state (1): declining, by button or by the close image, closes the screen.
        SPStaticUtils.put("SP_USER", "{\"userPhone\":\"13700000000\"}");
        // Both decline controls are tried in turn, each on a fresh launch; dialog is advanced on
        // each pass so the next pass can tell the newly shown dialog from the previous one.
        for (int button : new int[]{R.id.btnNo, R.id.no}) {
            LoginActivity declined = launch();
            PrivacyAgreementDialog shown = (PrivacyAgreementDialog) ShadowDialog.getLatestDialog();
            assertTrue(shown != dialog && shown.isShowing());
            shown.findViewById(button).performClick();
            assertFalse(shown.isShowing());
            assertTrue(declined.isFinishing());
            dialog = shown;
        }
    }

    @Test
    public void appConfigStoresImagePrefix() throws Exception {
        launch();
        // The config request runs in the background, so the test polls until image_address is
        // non-empty and then checks that it is the root plus images/.
        TestApi.until(() -> !SPStaticUtils.getString("image_address", "").isEmpty());
        assertEquals(BASE + "images/", SPStaticUtils.getString("image_address", null));
    }

    @Test
    public void sendCodeChecksPhoneThenCountsDown() throws Exception {
        LoginActivity activity = launch();
        TextView send = activity.findViewById(R.id.tvSend);
        assertEquals("获取验证码", send.getText().toString());
        click(activity, R.id.tvSend);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A ten-digit number is non-empty but still fails the format check.
        type(activity, R.id.etPhone, "2380013800");
        click(activity, R.id.tvSend);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        // An eleven-digit number reaches the server, which records the issued code under that
        // phone in smsCodes.
        type(activity, R.id.etPhone, "13800138001");
        click(activity, R.id.tvSend);
        TestApi.until(() -> "验证码已发送！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestApi.api.smsCodes.containsKey("13800138001"));
        // The button is disabled and counts from 60: one simulated second shows 59, and sixty more
        // run the timer past zero, re-enabling it with the resend text.
        assertFalse(send.isEnabled());
        assertEquals("60秒后重新获取", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新获取", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals("重新发送", send.getText().toString());
    }

    @Test
    public void loginChecksThenStoresUserAndOpensMain() throws Exception {
        LoginActivity activity = launch();
        assertFalse(activity.findViewById(R.id.tvLogin).isEnabled());
        // Login becomes enabled once both fields hold text; the format checks run only on tap, so
        // this ten-digit phone still gets the phone error.
        type(activity, R.id.etPhone, "1380013800");
        type(activity, R.id.etCode, "1234");
        assertTrue(activity.findViewById(R.id.tvLogin).isEnabled());
        click(activity, R.id.tvLogin);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.etPhone, "13800138002");
        // A three-digit code fails the four-digit rule.
        type(activity, R.id.etCode, "123");
        click(activity, R.id.tvLogin);
        assertEquals("请输入4位验证码", ShadowToast.getTextOfLatestToast());

        // A real code is requested so the server can judge it; the wrong code is picked to differ
        // from the issued one whatever its digits are.
        click(activity, R.id.tvSend);
        TestApi.until(() -> "验证码已发送！".equals(ShadowToast.getTextOfLatestToast()));
        String code = TestApi.api.smsCodes.get("13800138002");
        // A wrong code: the server's message is shown and nothing is stored.
        type(activity, R.id.etCode, code.equals("0000") ? "1111" : "0000");
        click(activity, R.id.tvLogin);
        TestApi.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SPStaticUtils.getString("SP_USER", null));

        type(activity, R.id.etCode, code);
        click(activity, R.id.tvLogin);
        // A correct code finishes the activity, starts MainActivity and stores the user with that
        // phone and a non-empty token; filter_value is written later, hence the second wait.
        TestApi.until(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        UserInfo user = AppCommon.getUserInfo();
        assertEquals("13800138002", user.getUserPhone());
        assertFalse(user.getToken().isEmpty());
        TestApi.until(() -> SPStaticUtils.getString("filter_value", null) != null);
        assertEquals("1", SPStaticUtils.getString("filter_value", null));
    }

    @Test
    public void agreementLinksOpenWebPage() {
        LoginActivity activity = launch();
        // Each row pairs a path under BASE with the page title expected for that agreement.
        String[][] links = {{"xxqb/yhzcfwxy.html", "《用户注册服务协议》"}, {"xxqb/yszc.html", "《隐私政策》"}};
        int[] ids = {R.id.tvPro1, R.id.tvPro2};
        // The dialog's text holds the same two links as clickable spans, in the same order as
        // tvPro1 and tvPro2.
        TextView protocol = ((PrivacyAgreementDialog) ShadowDialog.getLatestDialog()).protocolText;
        ClickableSpan[] spans = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        for (int i = 0; i < 2; i++) {
            click(activity, ids[i]);
            spans[i].onClick(protocol);
            // Each link is opened twice, once from the screen and once from the span, so two
            // matching intents are drained on each pass.
            for (int n = 0; n < 2; n++) {
                Intent page = shadowOf(activity).getNextStartedActivity();
                assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
                assertEquals(BASE + links[i][0], page.getStringExtra("WEB_URL"));
                assertEquals(links[i][1], page.getStringExtra("TITLE"));
            }
        }
    }
}
