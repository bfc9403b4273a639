package app.listener;

import android.text.TextUtils;
import android.widget.EditText;

import app.ui.ids.ViewIds;
import keyboard.SoftKeyboardWatcher;
import app.util.ViewUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zendelia.youxin.activity.ProductDetailActivity;

/**
 * When the keyboard hides, the amount is clamped to the product range and the estimate is
 * refreshed.
 */
public final class AmountFocusListener implements SoftKeyboardWatcher.OnSoftKeyboardChangeListener {

    public final ProductDetailActivity activity;

    public AmountFocusListener(ProductDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onKeyboardHidden(int windowMetrics) {
        EditText it = (EditText) activity.findCachedView(ViewIds.etMoney);
        it.setCursorVisible(false);
        it = (EditText) activity.findCachedView(ViewIds.etMoney);
        // An empty field first gets the minimum, so the comparisons below have a number to read.
        if (TextUtils.isEmpty(ViewUtils.getText(it))) {
            ((EditText) activity.findCachedView(ViewIds.etMoney)).setText(String.valueOf(activity.productInfo.getMinAmount()));
            ToastUtils.showLong("金额不能为空", new Object[0]);
        }

        it = (EditText) activity.findCachedView(ViewIds.etMoney);
        // Read as a double, so an amount past the int range or with a decimal point is clamped too.
        // Example: with max 5000, typing 8000 resets the field to 5000.
        if (Double.parseDouble(ViewUtils.getText(it)) > activity.productInfo.getMaxAmount()) {
            ((EditText) activity.findCachedView(ViewIds.etMoney)).setText(String.valueOf(activity.productInfo.getMaxAmount()));
            ToastUtils.showLong("最大金额不能超过" + activity.productInfo.getMaxAmount() + "元", new Object[0]);
        }

        // The field is read again because the earlier steps may have rewritten it.
        it = (EditText) activity.findCachedView(ViewIds.etMoney);
        if (Double.parseDouble(ViewUtils.getText(it)) < activity.productInfo.getMinAmount()) {
            ((EditText) activity.findCachedView(ViewIds.etMoney)).setText(String.valueOf(activity.productInfo.getMinAmount()));
            ToastUtils.showLong("最小金额不能少于" + activity.productInfo.getMinAmount() + "元", new Object[0]);
        }

        // Runs last, so the estimate uses the clamped amount.
        ProductDetailActivity.updateEstimate(activity);
    }

    @Override
    public void onKeyboardShown(int windowMetrics) {
        EditText it = (EditText) activity.findCachedView(ViewIds.etMoney);
        it.setCursorVisible(true);
    }
}
