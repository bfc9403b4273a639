/*
 * Robolectric tests of ProductDetailActivity against the local API server started by TestApi.
 * open() builds the LoanInfo extra from the server's own data file, starts the screen with it, and
 * waits for the loading dialog that covers the detail request to close. The tests then check the
 * shown fields, the amount clamping that runs when the soft keyboard hides, the term popup with
 * its interest estimate, the agreement links, and the handling of an empty label and of an unknown
 * loan. keyboard() imitates the keyboard by changing the screen height qualifier and laying out
 * again.
 */
package com.zendelia.youxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lee.web.WebViewActivity;
import com.xinxinqianbao.hide.R;
import com.zendelia.youxin.activity.ProductDetailActivity;
import com.zendelia.youxin.entity.LoanInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.webview.WebUrls;

/** Product detail: loads the loan's detail, keeps the amount in range, picks the term and estimates. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Before
    public void startApi() throws Exception {
        TestApi.ensureStarted();
    }

    @After
    public void tearDown() throws Exception {
        TestApi.settle();
    }

    /** Opens the detail screen with the stand-in's loan as the home and loans lists do; waits for the detail request. */
    static ProductDetailActivity open(int loanId) throws Exception {
        // Only the id is set when the data file has no loan with this id, as with 999.
        LoanInfo loan = new LoanInfo();
        loan.setId(loanId);
        // The same data file the server reads, so the extra matches what the server returns; if
        // the id appears more than once, the last match wins.
        for (JsonElement item : JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/apistub/api-data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("loans")) {
            if (item.getAsJsonObject().get("id").getAsInt() == loanId) {
                loan = new Gson().fromJson(item, LoanInfo.class);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("product_detail", loan);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // The detail request finishes when the loading dialog closes; until() idles the main
        // looper so that its reply is delivered.
        TestApi.until(() -> !activity.loadingDialog.isShowing());
        return activity;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsLoanTermPopupEstimateAndAgreements() throws Exception {
        // Without this base URL the logo cannot be loaded from the server.
        SPStaticUtils.put("image_address", "http://127.0.0.1:8089/images/"); // as stored from the app config
        ProductDetailActivity activity = open(103);
        ImageView logo = activity.findViewById(R.id.ivLogo);
        // The logo starts as the placeholder mipmap; the wait ends once a loaded bitmap has
        // replaced it.
        TestApi.until(() -> shadowOf(logo.getDrawable()).getCreatedFromResId() != R.mipmap.ic_app_logo_place);
        assertTrue(logo.getDrawable() instanceof BitmapDrawable);
        assertEquals("速易花", text(activity, R.id.tvAppName));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvLabel).getVisibility());
        assertEquals("低息", text(activity, R.id.tvLabel));
        assertEquals("额度高", text(activity, R.id.tvDes));
        assertEquals(" 借多少(2,000-80,000)", text(activity, R.id.tvMoney));
        assertEquals("月利率0.04%", text(activity, R.id.tvInterest));
        assertEquals("其他要求：年满20周岁", text(activity, R.id.tvCondition));
        assertTrue(text(activity, R.id.tvOrg).contains("速易花"));
        // The amount field starts at the top of the range, 80000.
        assertEquals("80000", text(activity, R.id.etMoney));
        // 80000 for 12 months at 0.04% a month: 384 interest, (80000 + 384) / 12 a month
        assertEquals("384元", text(activity, R.id.tvRate));
        // 80384 / 12 = 6698.67, and 6698 is shown, so the monthly figure is cut to a whole number
        // and not rounded up.
        assertEquals("6698元", text(activity, R.id.tvNum));

        // Row 2 of the term popup is 6 months: 80000 x 0.04% x 6 = 192 interest, and (80000 + 192)
        // / 6 = 13365.33, shown as 13365.
        TestApi.pick(activity, R.id.etTime, 2);
        assertEquals("6", text(activity, R.id.etTime));
        assertEquals("192元", text(activity, R.id.tvRate));
        assertEquals("13365元", text(activity, R.id.tvNum));

        // Both agreement links open WebViewActivity and pass their URL under "WEB_URL".
        activity.findViewById(R.id.tvPro1).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(WebUrls.agreementUrl, web.getStringExtra("WEB_URL"));
        activity.findViewById(R.id.tvPro2).performClick();
        assertEquals(WebUrls.loanAgreementUrl, shadowOf(activity).getNextStartedActivity().getStringExtra("WEB_URL"));
    }

    @Test
    public void hidingKeyboardClampsAmountToRange() throws Exception {
        ProductDetailActivity activity = open(103);
        EditText money = activity.findViewById(R.id.etMoney);
        // Each case lists the typed text, the value after the keyboard hides, and the toast; an
        // empty field goes to the minimum, and a decimal above the maximum is clamped like a whole
        // number.
        String[][] cases = {{"", "2000", "金额不能为空"}, {"90000", "80000", "最大金额不能超过80000元"},
                {"90000.5", "80000", "最大金额不能超过80000元"},
                {"500", "2000", "最小金额不能少于2000元"}};
        // The keyboard is shown before the text is typed and hidden afterwards, because the check
        // runs on the hide transition, not on typing.
        for (String[] c : cases) {
            keyboard(activity, true);
            money.setText(c[0]);
            keyboard(activity, false);
            assertEquals(c[1], money.getText().toString());
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // No keyboard change happens here; the field rejects a leading zero as soon as the text is
        // set.
        money.setText("0123"); // a leading zero empties the field
        assertEquals("", money.getText().toString());
    }

    /** Shows or hides the soft keyboard: the window's visible height shrinks or grows back. */
    static void keyboard(android.app.Activity activity, boolean shown) {
        // The two heights differ by a keyboard's worth, so relaying out changes the window's
        // visible height; idling runs the layout callbacks that follow.
        RuntimeEnvironment.setQualifiers(shown ? "h200dp" : "h470dp");
        activity.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyLabelIsHiddenAndUnknownLoanToasts() throws Exception {
        // The data file gives loan 102 an empty label, so the label view is gone, not just blank.
        ProductDetailActivity activity = open(102);
        assertEquals(View.GONE, activity.findViewById(R.id.tvLabel).getVisibility());
        // For an id the server does not know, a toast is shown and the fields stay empty.
        ProductDetailActivity missing = open(999);
        assertEquals("产品不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(missing, R.id.tvAppName));
    }
}
