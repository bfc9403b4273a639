/*
 * Robolectric tests of the settings screen (MineInfoActivity) against the local API server. setUp
 * seeds the stored user, filter, image address and treaty flag, which logout and account
 * cancellation must both remove. The update check is run twice: once with the installed version
 * older than the server's, which shows UpdateDialog, and once with it equal, which only toasts.
 * assertLoggedOut is shared by the logout and cancel tests; it advances the main looper clock,
 * then checks that every KEYS entry is gone, both activities are finishing and LoginActivity was
 * started.
 */
package com.zendelia.youxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.xinxinqianbao.hide.R;
import com.zendelia.youxin.activity.LoginActivity;
import com.zendelia.youxin.activity.MainActivity;
import com.zendelia.youxin.activity.MineInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import dialog.UpdateDialog;

/** Settings: stored phone, update check, logout and account cancellation. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The keys that assertLoggedOut expects to be removed; they are the same keys that setUp
     * writes.
     */
    private static final String[] KEYS = {"SP_USER", "filter_value", "image_address", "is_check_treaty"};

    @Before
    public void setUp() throws Exception {
        TestApi.ensureStarted();
        // The screen reads the phone number shown in tvUserName from this stored JSON.
        SPStaticUtils.put("SP_USER", "{\"nickName\":\"小信\",\"userPhone\":\"13800138000\",\"token\":\"t\"}");
        SPStaticUtils.put("filter_value", "1");
        SPStaticUtils.put("image_address", "http://127.0.0.1:8089/images/");
        SPStaticUtils.put("is_check_treaty", 1);
    }

    @After
    public void tearDown() throws Exception {
        TestApi.settle();
    }

    @Test
    public void showsPhoneAndChecksUpdate() throws Exception {
        MineInfoActivity settings = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        assertEquals("13800138000", ((TextView) settings.findViewById(R.id.tvUserName)).getText().toString());
        settings.findViewById(R.id.tvDetect).performClick();
        // The loading dialog is shown as soon as the click happens, before any reply arrives.
        assertTrue(settings.loadingDialog.isShowing());
        // The update reply replaces the loading dialog with UpdateDialog.
        TestApi.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(settings.loadingDialog.isShowing());

        // The installed version is the server's newest (9.9.9 -> 999): nothing to update.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(settings.getPackageName());
        info.setLongVersionCode(999);
        // The first dialog is dismissed, so the final assertion is false unless the second check
        // opens a new dialog.
        ShadowDialog.getLatestDialog().dismiss();
        settings.findViewById(R.id.tvDetect).performClick();
        TestApi.until(() -> "暂无版本更新".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static boolean stored(String key) {
        // Reads the preferences file that SPStaticUtils stores into, checking whether the key is
        // present rather than reading a default value.
        return RuntimeEnvironment.getApplication().getSharedPreferences("spUtils", 0).contains(key);
    }

    private void assertLoggedOut(MainActivity main, MineInfoActivity settings) {
        // Right after the click only the loading dialog is up; nothing is cleared yet.
        assertTrue(settings.loadingDialog.isShowing());
        // Advances the main looper clock by 1.1 s, so that work posted with a delay runs before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        for (String key : KEYS) {
            assertFalse(key, stored(key));
        }
        assertFalse(settings.loadingDialog.isShowing());
        // Both the main screen and settings must finish, and LoginActivity is started from
        // settings.
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutClearsSessionAndOpensLogin() {
        // MainActivity is built first so that the test can check it is finished by the logout from
        // settings.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineInfoActivity settings = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        settings.findViewById(R.id.tvLoginOut).performClick();
        assertLoggedOut(main, settings);
    }

    @Test
    public void cancelAccountConfirmDoesTheSame() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineInfoActivity settings = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        settings.findViewById(R.id.tvCancel).performClick();
        // The cancel option first asks for confirmation; the positive button goes on to the same
        // logout as the logout option.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否注销账号？", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertLoggedOut(main, settings);
    }
}
