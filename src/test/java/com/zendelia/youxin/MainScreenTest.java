/*
 * Starts MainActivity with a user and an image prefix stored in preferences. It checks the bottom
 * bar's three tabs, the update dialog raised by the start-up check, the home screen's jump to
 * loans and the timing of back presses. Tab fragments are looked up with their class string as the
 * tag, which lets the tests assert that each one is added once and afterwards only hidden or
 * shown. One test writes the private lastBackPressTime field by reflection to move the clock
 * instead of waiting.
 */
package com.zendelia.youxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.xinxinqianbao.hide.R;
import com.zendelia.youxin.activity.MainActivity;
import com.zendelia.youxin.entity.UpdateAppInfo;
import com.zendelia.youxin.fragment.HomeFragment;
import com.zendelia.youxin.fragment.LoansFragment;
import com.zendelia.youxin.fragment.MyFragment;

import dialog.UpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The main screen: bottom bar tabs, the update check at start, back twice to exit, home's "more". */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        TestApi.ensureStarted();
        // The signed-in user and the image prefix must be stored before any activity is built.
        SPStaticUtils.put("SP_USER", "{\"nickName\":\"小信\",\"userPhone\":\"13800138000\",\"token\":\"t\"}");
        SPStaticUtils.put("image_address", "http://127.0.0.1:8089/images/");
    }

    @After
    public void tearDown() throws Exception {
        TestApi.settle();
    }

    /** The tab fragment of that class, found by the tag that MainActivity adds it under. */
    static Fragment find(MainActivity main, Class<?> type) {
        // Returns null if that tab has not been added yet; the other tab tests reuse this lookup.
        return main.getSupportFragmentManager().findFragmentByTag(type.toString());
    }

    @Test
    public void tabsAddOnceThenHideShowAndUpdateDialogAtStart() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView bar = main.findViewById(R.id.bottomNavigationView);
        // The bar's first child is its menu view, whose three children are the tab items; each
        // item's second child is its label.
        ViewGroup items = (ViewGroup) bar.getChildAt(0);
        assertEquals(3, items.getChildCount());
        assertEquals("首页", ((TextView) ((ViewGroup) items.getChildAt(0)).getChildAt(1)).getText().toString());
        // the update check runs at start: the stand-in offers 9.9.9 with isUpdate 1, newer than 100
        TestApi.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("V 9.9.9", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.version_name)).getText().toString());
        // Dismissed before the tab checks so it no longer counts as showing.
        ShadowDialog.getLatestDialog().dismiss();

        Fragment home = find(main, HomeFragment.class);
        assertTrue(home.getView().isShown());
        main.findViewById(R.id.menu_loans).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment loans = find(main, LoansFragment.class);
        assertEquals(R.id.menu_loans, bar.getSelectedItemId());
        // Switching tabs hides home with GONE instead of removing its view.
        assertEquals(View.GONE, home.getView().getVisibility());
        assertTrue(loans.getView().isShown());
        main.findViewById(R.id.menu_mine).performClick();
        main.findViewById(R.id.menu_home).performClick();
        main.findViewById(R.id.menu_loans).performClick();
        // After three more switches the panel holds exactly three fragment views and loans is the
        // same instance, so each tab was added once and then only toggled.
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.fragment_panel)).getChildCount());
        assertSame(loans, find(main, LoansFragment.class));
        assertTrue(loans.getView().isShown());
        assertEquals(View.GONE, home.getView().getVisibility());
        assertEquals(View.GONE, find(main, MyFragment.class).getView().getVisibility());
    }

    @Test
    public void homeMoreSwitchesToLoans() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) find(main, HomeFragment.class);
        // Waits until home data has replaced the initial 0 amount, so the tap acts on a loaded
        // screen.
        TestApi.until(() -> !"0".equals(((TextView) home.getView().findViewById(R.id.tvMoney)).getText().toString()));
        home.getView().findViewById(R.id.tvReceive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView bar = main.findViewById(R.id.bottomNavigationView);
        // Tapping tvReceive selects the loans item in the bar, just as tapping that item would.
        assertEquals(R.id.menu_loans, bar.getSelectedItemId());
        assertTrue(find(main, LoansFragment.class).getView().isShown());
        assertEquals(View.GONE, home.getView().getVisibility());
    }

    @Test
    public void backOnceToastsAndUpdateDialogOnlyForNewerForcedVersion() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApi.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        // Clears the start-up dialog so the later null check sees only dialogs raised by
        // onUpdateAvailable.
        ShadowDialog.reset();

        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The private timestamp is read and written by reflection; moving it 2100 ms back is the
        // same as waiting past the 2000 ms window.
        Field last = MainActivity.class.getDeclaredField("lastBackPressTime");
        last.setAccessible(true);
        long first = last.getLong(main);
        assertTrue(System.currentTimeMillis() - first <= 2000);   // a second press now would exit
        last.setLong(main, System.currentTimeMillis() - 2100);     // more than 2 s later: toasts again
        // Reset so the assertion below sees a toast from the second press, not the first.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // Three cases: 1.0.0 with update 1 is not newer, and 1.0.1 with update 0 is newer but not
        // forced, so neither shows a dialog; only 1.0.1 with update 1 does.
        UpdateAppInfo info = new UpdateAppInfo();
        info.setNewestVersion("1.0.0");                            // 100: same as the installed version
        info.setUpdate(1);
        main.onUpdateAvailable(info);
        info.setNewestVersion("1.0.1");
        info.setUpdate(0);
        main.onUpdateAvailable(info);
        assertNull(ShadowDialog.getLatestDialog());
        info.setUpdate(1);
        main.onUpdateAvailable(info);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
