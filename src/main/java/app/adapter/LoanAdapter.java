package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xinxinqianbao.hide.R;
import com.zendelia.youxin.app.AppCommon;
import com.zendelia.youxin.entity.LoanInfo;

import f.u.t;

import g.c.a.k.k.b.r;

/**
 * Binds a loan card: name, label, amount range, monthly rate, payout minutes and logo.
 */
public final class LoanAdapter extends g.d.a.c.a.a {
    @Override
    public void o(BaseViewHolder holder, Object item) {
        LoanInfo it = (LoanInfo) item;
        // A label that is empty hides its view; a null label throws here.
        boolean noLabel = it.getLabel().length() == 0;
        holder.setGone(R.id.tvLabel, noLabel).setText(R.id.tvAppName, it.getTextProName()).setText(R.id.tvLabel, it.getLabel()).setText(R.id.tvMoney, String.valueOf(it.getMinAmount()) + "-" + t.h(it.getMaxAmount())).setText(R.id.tvRate, String.valueOf(it.getInterestRate()) + "%月利率").setText(R.id.tvTime, String.valueOf(it.getTextData()) + "分钟放款");
        StringBuilder logoBuilder = new StringBuilder();
        // A logo path that does not start with "http" is taken as relative and gets the base URL
        // in front, so "img/a.png" becomes base + "img/a.png".
        if (!t.C0(it.getTextProLogo(), "http", false, 2)) {
            logoBuilder.append(AppCommon.Companion.getBaseUrl());
        }

        StringBuilder logoUrl = logoBuilder.append(it.getTextProLogo());
        // The placeholder is also the error image; the logo corners are rounded with a value of 8.
        g.c.a.o.a baseOptions = ((g.c.a.o.e_2) new g.c.a.o.e_2().j(R.mipmap.ic_app_logo_place).e(R.mipmap.ic_app_logo_place).f()).q(new r(8), true);
        g.c.a.o.e_2 options = (g.c.a.o.e_2) baseOptions;
        Context context = this.p;

        g.c.a.c.d(context).n(logoUrl.toString()).a(options).x((ImageView) holder.getView(R.id.ivLogo));
    }

    public LoanAdapter() {
        super(R.layout.item_loans, null, 2);
    }
}
