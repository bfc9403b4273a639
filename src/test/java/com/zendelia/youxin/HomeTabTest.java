/*
 * Tests the home tab inside MainActivity against the test API. setUp brings up the main screen,
 * finds the home fragment's list and waits for its five rows. Each test then drives
 * pull-to-refresh and checks the header, rows, refresh status and toasts: once with normal data,
 * once with the API stopped, and once with an empty loan array substituted.
 */
package com.zendelia.youxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.xinxinqianbao.hide.R;
import com.zendelia.youxin.activity.MainActivity;
import com.zendelia.youxin.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home tab: refresh loads product types then the first type's loans into the header and list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private MainActivity main;
    private View home;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        main = TestApi.startMain();
        home = MainScreenTest.find(main, HomeFragment.class).getView();
        list = home.findViewById(R.id.recyclerview);
        TestApi.until(() -> list.getChildCount() == 5);           // header, three loans, footer
    }

    @After
    public void tearDown() throws Exception {
        TestApi.settle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void refreshShowsHeaderAndLoansAndTapOpensDetail() throws Exception {
        // Row 0 is the header, filled from the first loan; data rows start at index 1.
        View header = list.getChildAt(0);
        assertEquals("0.03%月利率", text(header, R.id.tvRate));
        assertEquals("新客专享|秒批", text(header, R.id.tvLabel));
        assertEquals("50000", text(header, R.id.tvMoney));
        assertEquals("信信贷", text(header, R.id.tvAppName));
        // Child 2 is the second data row, and its label is hidden.
        assertEquals("钱包借", text(list.getChildAt(2), R.id.tvAppName));
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.tvLabel).getVisibility());
        assertEquals("速易花", text(list.getChildAt(3), R.id.tvAppName));

        ViewGroup refresh = home.findViewById(R.id.refreshLayout);
        // Dragging 400 px down is enough to trigger the refresh, which the status text confirms
        // right away.
        TestApi.drag(refresh, 400);                                   // pull to refresh
        assertEquals("正在刷新...", TestApi.refreshStatus(refresh));
        TestApi.until(() -> TestApi.refreshStatus(refresh) == null);
        assertEquals(5, list.getChildCount());

        // In BaseQuickAdapter the click position is 2 minus one header, which is data index 1. The
        // expected loan 102 is that row's loan.
        list.getChildAt(2).performClick();
        assertEquals(102, TestApi.openedLoan(main).getId());
    }

    @Test
    public void errorShowsMessageAndStopsRefresh() throws Exception {
        ViewGroup refresh = home.findViewById(R.id.refreshLayout);
        // With the API stopped, the refresh must still end, the error toast must show, and the
        // loading dialog must not stay up.
        TestApi.withApiStopped(() -> {
            TestApi.drag(refresh, 400);
            assertEquals("正在刷新...", TestApi.refreshStatus(refresh));
            TestApi.until(() -> "网络请求发生错误，稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(null, TestApi.refreshStatus(refresh));
            assertTrue(main.loadingDialog == null || !main.loadingDialog.isShowing());
            // A failed refresh keeps the header from the earlier load.
            assertEquals("信信贷", text(list.getChildAt(0), R.id.tvAppName));
        });
    }

    @Test
    public void emptyLoanPageStopsRefreshAndKeepsHeader() throws Exception {
        ViewGroup refresh = home.findViewById(R.id.refreshLayout);
        TestApi.withData("loans", new JsonArray(), () -> {
            TestApi.drag(refresh, 400);
            TestApi.until(() -> TestApi.refreshStatus(refresh) == null);
            // getItemCount is 1 header + 0 data + 1 footer = 2, so an empty page still has both
            // rows.
            assertEquals(2, list.getChildCount());                       // header and footer
            assertEquals("信信贷", text(list.getChildAt(0), R.id.tvAppName));
        });
    }
}
