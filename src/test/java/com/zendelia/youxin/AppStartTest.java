/*
 * Starts the app the way the system does and checks where the splash screen leads. nextAfterSplash
 * advances the main looper in two steps to pin the splash delay, reads the intent the splash
 * started, and brings that screen up. The two tests differ only in whether a user record is stored
 * beforehand, and that decides between the login screen and the main screen.
 */
package com.zendelia.youxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import com.blankj.utilcode.util.SPStaticUtils;
import com.zendelia.youxin.activity.LoginActivity;
import com.zendelia.youxin.activity.MainActivity;
import com.zendelia.youxin.activity.WelcomeActivity;
import com.zendelia.youxin.app.YOCApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The app starts as Android starts it: the manifest's application, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void startApi() throws Exception {
        TestApi.ensureStarted();
    }

    @After
    public void tearDown() throws Exception {
        TestApi.settle();
    }

    /** Runs the splash, then brings up the screen it opens. */
    private Intent nextAfterSplash() {
        // The splash is built without an intent, as a launcher start would be.
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(splash.get().getWindow().getDecorView().isShown());
        // After 1900 ms nothing has started, and after another 100 ms the splash has started its
        // next screen and is finishing. So the delay lies in (1900, 2000] ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // peekNextStartedActivity leaves the start recorded, so getNextStartedActivity below can
        // still take it.
        assertEquals(null, shadowOf(splash.get()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // Any started class whose name does not end in "LoginActivity" is built as MainActivity.
        Class<? extends Activity> screenClass = next.getComponent().getClassName().endsWith("LoginActivity")
                ? LoginActivity.class : MainActivity.class;
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(screenClass, next).setup();
        // Runs work the new screen posted during setup before checking that it is shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().getWindow().getDecorView().isShown());
        return next;
    }

    @Test
    public void splashOpensLoginWithoutStoredUser() {
        // The application object is the manifest's own class, not a plain test application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof YOCApplication);
        assertEquals(LoginActivity.class.getName(), nextAfterSplash().getComponent().getClassName());
    }

    @Test
    public void splashOpensMainWithStoredUser() {
        // Stores the JSON user record under the key the splash is expected to check; its presence
        // alone flips the outcome.
        SPStaticUtils.put("SP_USER", "{\"userPhone\":\"13800138000\",\"token\":\"t\"}");
        assertEquals(MainActivity.class.getName(), nextAfterSplash().getComponent().getClassName());
    }
}
