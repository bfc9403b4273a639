/*
 * Click handler that closes the fragment's filter popup and puts both search labels back to their
 * unrestricted text.
 */
package app.loan.click;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.ui.ids.ViewIds;

import com.zendelia.youxin.fragment.LoansFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * 重置筛选条件的点击事件
 */
public final class ResetFilterClickListener implements View.OnClickListener {
    public final LoansFragment fragment;

    public ResetFilterClickListener(LoansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A null popup throws a NullPointerException instead of being skipped, so this listener
        // may only receive clicks after the fragment has created its popup.
        final PopupWindow popupWindow = fragment.popupWindow;
        if (popupWindow == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        popupWindow.dismiss();


        // The labels are looked up through the fragment's view cache and must exist, because a
        // missing view fails the not-null check.
        TextView tvSearch1 = (TextView) fragment.findCachedView(ViewIds.tvSearch1);
        Intrinsics.checkNotNullExpressionValue(tvSearch1, "tvSearch1");
        tvSearch1.setText("金额不限");

        TextView tvSearch2 = (TextView) fragment.findCachedView(ViewIds.tvSearch2);
        Intrinsics.checkNotNullExpressionValue(tvSearch2, "tvSearch2");
        tvSearch2.setText("类型不限");
    }
}
