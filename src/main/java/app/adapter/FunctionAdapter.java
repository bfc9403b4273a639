package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import app.ui.ids.FunModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xinxinqianbao.hide.R;
import com.zendelia.youxin.app.AppCommon;

import f.u.t;

/**
 * Binds a function entry's name and icon.
 */
public final class FunctionAdapter extends g.d.a.c.a.a {
    @Override
    public void o(BaseViewHolder holder, Object item) {
        FunModel it = (FunModel) item;
        holder.setText(R.id.tvName, it.name);
        StringBuilder iconBuilder = new StringBuilder();
        // An icon path without an "http" prefix is resolved against the base URL.
        if (!t.C0(it.icon, "http", false, 2)) {
            iconBuilder.append(AppCommon.Companion.getBaseUrl());
        }

        StringBuilder iconUrl = iconBuilder.append(it.icon);
        // The same placeholder serves for loading and for errors; unlike LoanAdapter, no corner
        // rounding is applied.
        g.c.a.o.a baseOptions = ((g.c.a.o.e_2) new g.c.a.o.e_2().j(R.mipmap.ic_app_logo_place).e(R.mipmap.ic_app_logo_place)).f();
        g.c.a.o.e_2 options = (g.c.a.o.e_2) baseOptions;
        Context context = this.p;
        g.c.a.c.d(context).n(iconUrl.toString()).a(options).x((ImageView) holder.getView(R.id.icon));
    }

    public FunctionAdapter() {
        super(R.layout.item_my_function, null, 2);
    }
}
