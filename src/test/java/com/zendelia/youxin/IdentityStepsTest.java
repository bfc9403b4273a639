/*
 * Walks the identity steps that the channel meta-data routes the product detail to instead of the
 * loan page. setUp writes that meta-data before each test, and next builds the screen the previous
 * one started, so tests can chain step 1, step 2 and step 3. The first test follows the successful
 * path and checks that back closes the whole chain. The second checks each validation toast in
 * order and that a failed request keeps step 2 open.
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
import android.widget.CheckBox;
import android.widget.EditText;

import com.xinxinqianbao.hide.R;
import com.zendelia.youxin.activity.IdentityAuth2Activity;
import com.zendelia.youxin.activity.IdentityAuth3Activity;
import com.zendelia.youxin.activity.IdentityAuthActivity;
import com.zendelia.youxin.activity.ProductDetailActivity;
import com.zendelia.youxin.entity.LoanInfo;
import com.zendelia.youxin.widgets.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The identity steps the "xinxin_vivo" channel opens from the product detail instead of the loan page. */
@RunWith(RobolectricTestRunner.class)
public class IdentityStepsTest {
    /**
     * Order matters: it must match the toast order checked in the second test, which follows the
     * order step 2 validates the tags.
     */
    private static final int[] TAGS = {R.id.tagSocial, R.id.tagFund, R.id.tagHouse, R.id.tagCar, R.id.tagIns, R.id.tagSes};

    @Before
    public void startApi() throws Exception {
        TestApi.ensureStarted();
        // The channel is set before each test so the detail opens the steps rather than the loan
        // page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putString("YOC_CHANNEL", "xinxin_vivo");
    }

    @After
    public void tearDown() throws Exception {
        TestApi.settle();
    }

    /** Starts the activity the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the recorded start, so a later call sees only newer starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void fillStep1(IdentityAuthActivity step1, String name, String card) {
        ((EditText) step1.findViewById(R.id.etName)).setText(name);
        ((EditText) step1.findViewById(R.id.etCard)).setText(card);
        step1.findViewById(R.id.tvGo).performClick();
    }

    @Test
    public void stepsApplyShowLoanAndBackClosesStepsAndDetail() throws Exception {
        TestApi.login("13800000503");
        ProductDetailActivity detail = open(102);
        ApplyFlowTest.apply(detail, "6000");

        IdentityAuthActivity step1 = next(detail, IdentityAuthActivity.class);
        fillStep1(step1, "张三", "11010519491231002X");
        IdentityAuth2Activity step2 = next(step1, IdentityAuth2Activity.class);
        ((CheckBox) step2.findViewById(R.id.cbProto)).setChecked(true);
        // Child 1 of each TagFlowLayout is its second option. A single tap selects it, since no
        // tag is selected yet.
        for (int tag : TAGS) {
            ((TagFlowLayout) step2.findViewById(tag)).getChildAt(1).performClick();
        }
        // Index 0 of the card picker gives the first expected text and index 1 of the other picker
        // gives the second, as asserted below.
        TestApi.pick(step2, R.id.tvCard, 0);
        TestApi.pick(step2, R.id.tvWld, 1);
        assertEquals("有", text(step2, R.id.tvCard));
        assertEquals("无", text(step2, R.id.tvWld));
        step2.findViewById(R.id.tvGo).performClick();
        TestApi.until(() -> shadowOf(step2).peekNextStartedActivity() != null);

        IdentityAuth3Activity step3 = next(step2, IdentityAuth3Activity.class);
        assertEquals("钱包借 用钱就找钱包借", text(step3, R.id.name));
        assertEquals("¥6000", text(step3, R.id.jine));
        // The repayment day is expected to be today's day of month, read when the assertion runs.
        assertEquals("每月" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "日", text(step3, R.id.huankangri));
        assertEquals("0.05", text(step3, R.id.yuelilv));
        // 6036 / 12 is exactly 503.
        assertEquals("503", text(step3, R.id.meiyuxuhuan));            // (6000 + 36 interest over 12 months) / 12
        assertTrue(text(step3, R.id.jiashao).startsWith("钱包借为正规金融产品"));

        step3.btnToolbarLeft.performClick();
        // Idling the main looper runs the finishes posted after the back click, so all four
        // screens can be checked as finishing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(step3.isFinishing());
        assertTrue(step2.isFinishing());
        assertTrue(step1.isFinishing());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void eachMissingAnswerHasItsToastAndFailedAppliesStayOnStep() throws Exception {
        TestApi.login("13800000504");
        LoanInfo loan = new LoanInfo();
        loan.setId(101);
        // Step 1 is built straight from an intent carrying only loan id 101, skipping the detail
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentityAuthActivity.class).putExtra("product_detail", loan);
        IdentityAuthActivity step1 = Robolectric.buildActivity(IdentityAuthActivity.class, intent).setup().get();
        // The third case has a 17-character ID number, one short of the 18 the toast asks for.
        String[][] step1Cases = {{"", "11010519491231002X", "请输入真实姓名"}, {"张三", "", "请输入身份证号"},
                {"张三", "11010519491231002", "请输入18位身份证号"}};
        // Each case reuses the same step 1 screen, and none of them may start the next step.
        for (String[] c : step1Cases) {
            fillStep1(step1, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(step1).peekNextStartedActivity());
        }

        IdentityAuth2Activity step2 = Robolectric.buildActivity(IdentityAuth2Activity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), IdentityAuth2Activity.class)).setup().get();
        step2.findViewById(R.id.tvGo).performClick();
        assertEquals("请您阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) step2.findViewById(R.id.cbProto)).setChecked(true);
        String[] toasts = {"请选择社保缴纳情况", "请选择公积金缴纳情况", "请选择房产情况", "请选择车产情况", "请选择保险单缴纳情况", "请选择芝麻分"};
        // Before the i-th tag is answered, Go shows the i-th toast; answering it with child 0
        // moves the check on to the next tag.
        for (int i = 0; i < TAGS.length; i++) {
            step2.findViewById(R.id.tvGo).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            ((TagFlowLayout) step2.findViewById(TAGS[i])).getChildAt(0).performClick();
        }
        // Every answer is now given, so the request goes out; with this user's data the test
        // expects it to fail.
        step2.findViewById(R.id.tvGo).performClick();
        TestApi.until(() -> !step2.loadingDialog.isShowing());
        assertEquals("申请失败！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step2).peekNextStartedActivity());
        TestApi.withApiStopped(() -> {                           // a failed request hides the loading too
            step2.findViewById(R.id.tvGo).performClick();
            // The loading dialog is expected to show as soon as Go is clicked, before the request
            // fails.
            assertTrue(step2.loadingDialog.isShowing());
            TestApi.until(() -> !step2.loadingDialog.isShowing());
            assertEquals("网络请求发生错误，稍后再试", ShadowToast.getTextOfLatestToast());
        });
    }
}
