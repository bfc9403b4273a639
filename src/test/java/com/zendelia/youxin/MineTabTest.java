/*
 * Opens the mine tab of MainActivity with a stored user and checks the nickname label, the
 * four-entry menu grid loaded from the server, and where each entry and the two header controls
 * lead. Started activities are read from the application shadow and drained first, so each click
 * is matched with the one intent it starts. The last step calls MineFunctionPresenter directly
 * with an empty reply to reach its missing-menu toast.
 */
package com.zendelia.youxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.lee.web.WebViewActivity;
import com.xinxinqianbao.hide.R;
import com.zendelia.youxin.activity.AboutActivity;
import com.zendelia.youxin.activity.MainActivity;
import com.zendelia.youxin.activity.MineInfoActivity;
import com.zendelia.youxin.activity.OrderActivity;
import com.zendelia.youxin.activity.ProtocolActivity;
import com.zendelia.youxin.fragment.MyFragment;
import com.zendelia.youxin.response.FunctionResponse;

import app.presenter.MineFunctionPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The mine tab: stored nickname, menu of window tabs (location 3) and where its entries lead. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Before
    public void setUp() throws Exception {
        TestApi.ensureStarted();
        SPStaticUtils.put("SP_USER", "{\"nickName\":\"小信\",\"userPhone\":\"13800138000\",\"token\":\"t\"}");
        SPStaticUtils.put("image_address", "http://127.0.0.1:8089/images/");
    }

    @After
    public void tearDown() throws Exception {
        TestApi.settle();
    }

    /**
     * Pops the next recorded started intent and gives its class name, or null once the queue is
     * empty.
     */
    private static String next(ShadowApplication app) {
        Intent intent = app.getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void menuLoadsAndEntriesRoute() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment mine = MainScreenTest.find(main, MyFragment.class);
        assertEquals("小信", ((TextView) mine.getView().findViewById(R.id.tvUserName)).getText().toString());
        RecyclerView grid = mine.getView().findViewById(R.id.recyclerview);
        // The grid fills asynchronously; four bound children mean the server's menu has arrived.
        TestApi.until(() -> grid.getChildCount() == 4);
        assertEquals("关于我们", ((TextView) grid.getChildAt(1).findViewById(R.id.tvName)).getText().toString());

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (next(app) != null) ;
        grid.getChildAt(0).performClick();                       // native, name without a route
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        assertNull(next(app));
        grid.getChildAt(1).performClick();
        assertEquals(AboutActivity.class.getName(), next(app));
        grid.getChildAt(2).performClick();
        assertEquals(ProtocolActivity.class.getName(), next(app));
        grid.getChildAt(3).performClick();
        Intent web = app.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The help URL carries the stored token t as its first query parameter with more
        // parameters after it, so only that prefix is compared.
        assertTrue(web.getStringExtra("WEB_URL").startsWith("http://127.0.0.1:8089/h5/help.html?token=t&"));
        assertEquals("帮助中心", web.getStringExtra("TITLE"));

        mine.getView().findViewById(R.id.tvUserName).performClick();
        assertEquals(MineInfoActivity.class.getName(), next(app));
        mine.getView().findViewById(R.id.layout_content).performClick();
        assertEquals(OrderActivity.class.getName(), next(app));

        // A reply without a data list is reported as a missing menu.
        new MineFunctionPresenter(main, (MyFragment) mine).onObjectResult(new FunctionResponse(), 1001);
        assertEquals("未配置功能菜单！", ShadowToast.getTextOfLatestToast());
    }
}
