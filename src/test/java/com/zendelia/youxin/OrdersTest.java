/*
 * Robolectric tests of the order list and order detail screens, run against the local API server
 * that TestApi starts on port 8089. Each test first starts that server and logs a phone in, and
 * afterwards waits for running HTTP calls to end so that their replies do not reach the next test.
 * The first test posts applications through the app's own service, opens OrderActivity, and checks
 * which rows each tab shows and what the detail screen shows for a completed record. The second
 * test puts a record into the activity's list directly, so it needs no request.
 */
package com.zendelia.youxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.xinxinqianbao.hide.R;
import com.zendelia.youxin.activity.OrderActivity;
import com.zendelia.youxin.activity.OrderDetailActivity;
import com.zendelia.youxin.entity.ApplyRecordBean;
import com.zendelia.youxin.net.YocService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Orders: tabs from the navigator adapter, server records split by result, and the order detail. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void setUp() throws Exception {
        TestApi.ensureStarted();
        // Login stores SP_USER, so the posted applications and the order list both belong to this
        // phone.
        TestApi.login("13900000006");
    }

    @After
    public void tearDown() throws Exception {
        TestApi.settle();
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads only the rows that are currently attached as children of the list, as "name" + "type"
     * + ";" for each row, so the assertions compare what is laid out.
     */
    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(text(list.getChildAt(i), R.id.tvAppName)).append(text(list.getChildAt(i), R.id.tvType)).append(';');
        }
        return names.toString();
    }

    @Test
    public void tabsSplitServerRecordsAndOpenDetail() throws Exception {
        for (String id : new String[]{"101", "102", "106"}) {   // type 1; type 2 reviewing; type 2 completed
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("id", id);
            params.put("mold", "1");
            // The test stops here unless the server answers each post with code 10000.
            assertEquals(10000, YocService.getInstance().api(RuntimeEnvironment.getApplication()).applyTextPro(params).execute().body().code);
        }
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recyclerview);
        // The list loads asynchronously; the first tab is expected to show two rows for the three
        // posted applications.
        TestApi.until(() -> list.getChildCount() == 2);
        assertEquals("快易借已完成;钱包借正在审核;", names(list));

        // The tab title views sit two levels inside the indicator's first child.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((ViewGroup) orders.findViewById(R.id.magicIndicator)).getChildAt(0)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("待完成", ((TextView) tabs.getChildAt(1)).getText().toString());
        // A tab click changes the title and filters the same RecyclerView in place rather than
        // opening a new screen.
        tabs.getChildAt(1).performClick();
        assertEquals("待完成", orders.tvTitle.getText().toString());
        assertEquals("钱包借正在审核;", names(list));
        tabs.getChildAt(2).performClick();
        assertEquals("已完成", orders.tvTitle.getText().toString());
        assertEquals("快易借已完成;", names(list));

        // Tapping a completed row starts OrderDetailActivity with the record serialized under
        // "product_detail".
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        android.view.View root = screen.getWindow().getDecorView();
        // The order number is "D" followed by the record's id.
        assertEquals("D" + ((ApplyRecordBean) detail.getSerializableExtra("product_detail")).getId(), text(root, R.id.tvNo));
        assertEquals("快易借", text(root, R.id.tvAppName));
        // Only the length of the time text is checked, not its value.
        assertEquals(19, text(root, R.id.tvTime).length());
        assertEquals("12个月", text(root, R.id.tvLimit));
        assertEquals("10,000元", text(root, R.id.tvMoney));
        assertEquals("84元", text(root, R.id.tvRate));             // 10000 x 12 x 0.07%
        // Total is principal plus interest: 10000 + 84 = 10084.
        assertEquals("10084元", text(root, R.id.tvTotalMoney));
    }

    @Test
    public void typeOneRecordOnlyToasts() {
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        ApplyRecordBean reviewing = new ApplyRecordBean();
        reviewing.setType(1);
        // The record goes straight into the activity's list, and showTab(0) redraws from that list
        // without a server request.
        orders.getAllRecords().add(0, reviewing);
        orders.showTab(0);
        ((RecyclerView) orders.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        // A type 1 row only shows a toast and starts no activity.
        assertEquals("贷款正在审核中....", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(orders).getNextStartedActivity());
    }
}
