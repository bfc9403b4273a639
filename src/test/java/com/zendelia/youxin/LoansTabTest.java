/*
 * Drives the loans tab of a started MainActivity under Robolectric. setUp switches to the tab and
 * waits for the first five-row page. Each test then pulls up, drags down or opens a filter popup,
 * and checks the rows, the page index and the refresh footer text. TestApi supplies the activity
 * start, the polling wait, the drag gesture and the server data, and tearDown calls TestApi.settle
 * after every test.
 */
package com.zendelia.youxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.xinxinqianbao.hide.R;
import com.zendelia.youxin.activity.MainActivity;
import com.zendelia.youxin.fragment.LoansFragment;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The loans tab: pages of five loans, pull-up load-more, the two filter tabs and their popup. */
@RunWith(RobolectricTestRunner.class)
public class LoansTabTest {
    /**
     * Fixture shared by every test and rebuilt by setUp for each one; list and refresh are looked
     * up inside the fragment's own view, so they belong to this tab and not to another tab's list.
     */
    private MainActivity main;
    private LoansFragment loans;
    private RecyclerView list;
    private ViewGroup refresh;

    @Before
    public void setUp() throws Exception {
        main = TestApi.startMain();
        main.findViewById(R.id.menu_loans).performClick();
        // The fragment is found by tag through MainScreenTest.find, so the cast holds only if
        // MainActivity added it under LoansFragment's class string.
        loans = (LoansFragment) MainScreenTest.find(main, LoansFragment.class);
        list = loans.getView().findViewById(R.id.recyclerview);
        refresh = loans.getView().findViewById(R.id.refreshLayout);
        // Waiting here keeps the first assertions from racing the asynchronous first load.
        TestApi.until(() -> list.getChildCount() == 5);           // page 1 of type 1 (seven loans)
    }

    @After
    public void tearDown() throws Exception {
        TestApi.settle();
    }

    /**
     * Reads the app-name label of a bound row; a row without tvAppName would fail with an
     * exception rather than return an empty name.
     */
    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tvAppName)).getText().toString();
    }

    /**
     * Scrolls as far down as the list allows, then drags the refresh layout 400 upward (negative
     * distance); the tests use this as the pull-up gesture.
     */
    private void pullUpAtBottom() {
        list.scrollTo(0, Integer.MAX_VALUE);
        TestApi.drag(refresh, -400);
    }

    @Test
    public void loadMoreAppendsNextPageAndTapOpensDetail() throws Exception {
        assertEquals("信信贷", name(list.getChildAt(0)));
        assertEquals("好享贷", name(list.getChildAt(4)));
        // Seven loans in five-row pages: page 2 brings the remaining two, so the count goes from 5
        // to 7 and the footer status clears once the load ends.
        pullUpAtBottom();
        assertEquals("正在加载...", TestApi.refreshStatus(refresh));
        TestApi.until(() -> list.getChildCount() == 7);
        assertEquals("月月花", name(list.getChildAt(6)));
        assertNull(TestApi.refreshStatus(refresh));
        assertEquals(2, loans.getPageIndex());
        pullUpAtBottom();                                         // a short page turned load-more off
        assertNull(TestApi.refreshStatus(refresh));
        assertEquals(2, loans.getPageIndex());

        // Row 5 is the first row of page 2, and tapping it opens the loan whose id is 106.
        list.getChildAt(5).performClick();
        assertEquals(106, TestApi.openedLoan(main).getId());
    }

    @Test
    public void failedLoadMoreStepsPageBack() throws Exception {
        // While the API is stopped the load-more request fails, so the error toast appears, the
        // index falls back from the attempted 2 to 1 and the list keeps its five rows.
        TestApi.withApiStopped(() -> {
            pullUpAtBottom();
            TestApi.until(() -> "网络请求发生错误，稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(TestApi.refreshStatus(refresh));
            assertEquals(1, loans.getPageIndex());
            assertEquals(5, list.getChildCount());
            list.scrollTo(0, 0);
            TestApi.drag(refresh, 400);                           // a failed refresh stays on page 1
            assertEquals("正在刷新...", TestApi.refreshStatus(refresh));
            TestApi.until(() -> TestApi.refreshStatus(refresh) == null);
            assertEquals(1, loans.getPageIndex());
        });
        pullUpAtBottom();                                         // asks for page 2 again
        // With the API back, page 2 loads normally, so the failed attempt left no half-advanced
        // index behind.
        TestApi.until(() -> list.getChildCount() == 7);
    }

    @Test
    public void noProductTypesStopsLoading() throws Exception {
        // An empty productTypes array leaves nothing to load; the test checks that the refresh
        // indicator and MainActivity's loadingDialog both end up hidden.
        TestApi.withData("productTypes", new JsonArray(), () -> {
            TestApi.drag(refresh, 400);
            TestApi.until(() -> TestApi.refreshStatus(refresh) == null);
            assertFalse(main.loadingDialog.isShowing());
        });
    }

    @Test
    public void filterTabsChooseTypeAndReset() throws Exception {
        TextView amount = loans.getView().findViewById(R.id.tvSearch1);
        TextView type = loans.getView().findViewById(R.id.tvSearch2);
        pullUpAtBottom();                                         // on page 2 before filtering
        TestApi.until(() -> list.getChildCount() == 7);
        // Opening the type tab shows the popup and turns that tab's label blue.
        type.performClick();
        assertTrue(loans.popupWindow.isShowing());
        assertEquals(main.getColor(R.color.blue), type.getCurrentTextColor());
        RecyclerView menu = loans.popupWindow.getContentView().findViewById(R.id.recyclerview);
        // Three menu entries are bound; entry 1 is the type whose list holds a single loan.
        assertEquals(3, menu.getChildCount());
        assertEquals("小额极速", ((TextView) menu.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        // Choosing a type closes the popup, puts the choice on the tab and reloads from the start,
        // so the index drops from 2 back to 1.
        menu.getChildAt(1).performClick();
        assertFalse(loans.popupWindow.isShowing());
        assertEquals("小额极速", type.getText().toString());
        TestApi.until(() -> list.getChildCount() == 1);
        assertEquals("闪电贷", name(list.getChildAt(0)));     // page 1 of type 2
        assertEquals(1, loans.getPageIndex());

        amount.performClick();
        // Idles the main looper so work posted by the click runs before the popup is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loans.popupWindow.isShowing());
        assertEquals(main.getColor(R.color.blue), amount.getCurrentTextColor());
        // Only the active tab is blue; the type tab goes back to the 666666 grey.
        assertEquals(main.getColor(R.color.color_666666), type.getCurrentTextColor());
        // Both tab labels return to their "no limit" texts.
        loans.popupWindow.getContentView().performClick();       // outside the menu: reset
        assertFalse(loans.popupWindow.isShowing());
        assertEquals("金额不限", amount.getText().toString());
        assertEquals("类型不限", type.getText().toString());
    }
}
