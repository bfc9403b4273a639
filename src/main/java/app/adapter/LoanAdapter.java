/*
 * Binds each loan product to a row with its label, name, amount range, rate, timing text and a
 * logo loaded with Glide with rounded corners.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xinxinqianbao.hide.R;
import com.zendelia.youxin.app.AppCommon;
import com.zendelia.youxin.entity.LoanInfo;

import com.zendelia.youxin.ext.AmountKt;

public final class LoanAdapter extends ext.listadapter.library.adapter.base.BaseQuickAdapter {
    @Override
    public void convert(BaseViewHolder holder, Object item) {
        LoanInfo it = (LoanInfo) item;
        // An empty label hides the label view. setGone returns the holder, so the setters below
        // chain.
        boolean noLabel = it.getLabel().length() == 0;
        // The range pairs the raw minimum with the formatted maximum: with min 500 and max 5000 it
        // shows "500", a dash, then the formatAmount text for 5000.
        holder.setGone(R.id.tvLabel, noLabel).setText(R.id.tvAppName, it.getTextProName()).setText(R.id.tvLabel, it.getLabel()).setText(R.id.tvMoney, String.valueOf(it.getMinAmount()) + "-" + AmountKt.formatAmount(it.getMaxAmount())).setText(R.id.tvRate, String.valueOf(it.getInterestRate()) + "%月利率").setText(R.id.tvTime, String.valueOf(it.getTextData()) + "分钟放款");
        StringBuilder logoBuilder = new StringBuilder();
        // Logo paths without an "http" prefix are relative and get the image address put in front.
        if (!it.getTextProLogo().startsWith("http")) {
            logoBuilder.append(AppCommon.Companion.getImageAddress());
        }

        StringBuilder logoUrl = logoBuilder.append(it.getTextProLogo());
        // Corners are rounded with an 8-pixel radius after fitCenter. The placeholder shows while
        // loading and on error.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_app_logo_place).error(R.mipmap.ic_app_logo_place).fitCenter().transform(new RoundedCorners(8));
        Context context = getContext();

        Glide.with(context).load(logoUrl.toString()).apply(options).into((ImageView) holder.getView(R.id.ivLogo));
    }

    public LoanAdapter() {
        super(R.layout.item_loans);
    }
}
