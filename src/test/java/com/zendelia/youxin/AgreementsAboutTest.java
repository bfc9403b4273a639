/*
 * Opens the agreements list and the About screen through router paths, as the app does, and checks
 * what they show. route asserts that navigation produced a start for the expected class, then
 * builds that screen from the same intent so its extras reach it. The list test then clicks each
 * row in turn and checks the web page intent that row starts.
 */
package com.zendelia.youxin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lee.web.WebViewActivity;
import com.xinxinqianbao.hide.R;
import com.zendelia.youxin.activity.AboutActivity;
import com.zendelia.youxin.activity.ProtocolActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The agreements list ("/mine/proto") and About ("/mine/about"), opened through the router. */
@RunWith(RobolectricTestRunner.class)
public class AgreementsAboutTest {

    @Before
    public void setUp() throws Exception {
        TestApi.ensureStarted();
    }

    @After
    public void tearDown() throws Exception {
        TestApi.settle();
    }

    /**
     * The start is read from the application's shadow, so the navigation is expected to be issued
     * from the application context rather than from an activity.
     */
    private static <T extends Activity> T route(String path, Class<T> screen) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ARouter.getInstance().build(path).navigation();
        Intent intent = app.getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so findViewById and the
        // title fields can be used right away.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void agreementsOpenTheirPages() {
        ProtocolActivity list = route("/mine/proto", ProtocolActivity.class);
        assertEquals("我的协议", list.tvTitle.getText().toString());
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        String[] titles = {"《用户注册服务协议》", "《隐私政策》", "《个人信息授权申明》", "《贷款知情书》"};
        String[] pages = {"xxqb/yhzcfwxy.html", "xxqb/yszc.html", "xxqb/grxxsqsm.html", "xxqb/dkzqs.html"};
        // getChildCount counts the row views laid out, so all four rows must fit on screen for
        // this to hold.
        assertEquals(4, rows.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) rows.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
            rows.getChildAt(i).performClick();
            // getNextStartedActivity consumes the recorded start, so each loop turn sees only the
            // page its own click opened.
            Intent page = shadowOf(list).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            // The expected URL is the test server's base followed by the page path at the same
            // index as the title.
            assertEquals("http://127.0.0.1:8089/" + pages[i], page.getStringExtra("WEB_URL"));
            assertEquals(titles[i], page.getStringExtra("TITLE"));
        }
    }

    @Test
    public void aboutShowsVersion() {
        AboutActivity about = route("/mine/about", AboutActivity.class);
        assertEquals("关于我们", about.tvTitle.getText().toString());
        assertEquals("版本号：1.0.0", ((TextView) about.findViewById(R.id.tvVerName)).getText().toString());
    }
}
