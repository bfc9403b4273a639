/*
 * Checks the apply button on the product detail screen. The agreement and amount checks show
 * toasts and start nothing. A successful request opens the loan page for a result, and a failed
 * one leaves the detail open. When the channel meta-data is set, the identity steps open at once.
 * apply is static so IdentityStepsTest reuses it, and open and text come from ProductDetailTest.
 */
package com.zendelia.youxin;

import static com.zendelia.youxin.ProductDetailTest.open;
import static com.zendelia.youxin.ProductDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.xinxinqianbao.hide.R;
import com.zendelia.youxin.activity.IdentityAuthActivity;
import com.zendelia.youxin.activity.MjiaProductPageActivity;
import com.zendelia.youxin.activity.ProductDetailActivity;
import com.zendelia.youxin.entity.LoanInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Apply on the product detail: agreement, apply request, loan page, and the identity steps channel. */
@RunWith(RobolectricTestRunner.class)
public class ApplyFlowTest {

    @Before
    public void startApi() throws Exception {
        TestApi.ensureStarted();
    }

    @After
    public void tearDown() throws Exception {
        TestApi.settle();
    }

    /** Ticks the agreement, types the amount and taps apply. */
    static void apply(ProductDetailActivity detail, String amount) {
        ((CheckBox) detail.findViewById(R.id.xieyi_img)).setChecked(true);
        ((EditText) detail.findViewById(R.id.etMoney)).setText(amount);
        // The checkbox and the amount are set before the click, because the detail reads both when
        // tapped.
        detail.findViewById(R.id.tvNext).performClick();
    }

    @Test
    public void applyOpensLoanPageWhoseBackClosesDetail() throws Exception {
        TestApi.login("13800000501");
        ProductDetailActivity detail = open(102);
        // The first click comes before the agreement is ticked, which should only show a toast.
        detail.findViewById(R.id.tvNext).performClick();
        assertEquals("请您阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).peekNextStartedActivity());
        apply(detail, "");
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).peekNextStartedActivity());

        apply(detail, "3000");
        // The lambda checks for a start recorded for a result, which only happens once the apply
        // request has answered.
        TestApi.until(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(MjiaProductPageActivity.class.getName(), next.intent.getComponent().getClassName());
        MjiaProductPageActivity page = Robolectric.buildActivity(MjiaProductPageActivity.class, next.intent).setup().get();
        assertEquals("¥3000", text(page, R.id.jine));
        assertEquals("0.05", text(page, R.id.yuelilv));
        // 3018 / 12 is 251.5, and the expected "251" means the half is dropped, not rounded up.
        assertEquals("251", text(page, R.id.meiyuxuhuan));             // (3000 + 18 interest over 12 months) / 12

        page.findViewById(R.id.back_page).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Handing the page's RESULT_OK back to the detail is what must make the detail finish.
        shadowOf(detail).receiveResult(next.intent, shadowOf(page).getResultCode(), null);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void failedApplyStaysOnDetail() throws Exception {
        TestApi.login("13800000502");
        ProductDetailActivity typeOne = open(101);
        apply(typeOne, "3000");
        // The hidden loading dialog marks the end of the request; only then is the failure toast
        // expected.
        TestApi.until(() -> !typeOne.loadingDialog.isShowing());
        assertEquals("申请失败！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(typeOne).peekNextStartedActivityForResult());
        assertTrue(!typeOne.isFinishing());
    }

    @Test
    public void vivoChannelOpensIdentityStepsWithoutRequest() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The channel value goes into the meta-data the package manager returns for this app, so
        // code reading manifest meta-data sees it. This test does not log in.
        shadowOf(pm).getInternalMutablePackageInfo(pkg).applicationInfo.metaData.putString("YOC_CHANNEL", "xinxin_vivo");
        ProductDetailActivity detail = open(101);
        apply(detail, "4000");
        // A plain start, not one for a result, with no request in between.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(IdentityAuthActivity.class.getName(), next.getComponent().getClassName());
        LoanInfo loan = (LoanInfo) next.getSerializableExtra("product_detail");
        assertEquals(101, loan.getId());
        assertEquals(4000, loan.getMaxAmount());
        // loadingDialog may be null when the detail never showed it.
        assertTrue(detail.loadingDialog == null || !detail.loadingDialog.isShowing());
    }
}
