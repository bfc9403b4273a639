/*
 * Binds each function entry to a row that shows its name and an icon loaded with Glide.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import app.ui.ids.FunModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xinxinqianbao.hide.R;
import com.zendelia.youxin.app.AppCommon;

public final class FunctionAdapter extends ext.listadapter.library.adapter.base.BaseQuickAdapter {
    @Override
    public void convert(BaseViewHolder holder, Object item) {
        FunModel it = (FunModel) item;
        holder.setText(R.id.tvName, it.name);
        StringBuilder iconBuilder = new StringBuilder();
        // An icon path that does not start with "http" is treated as relative and gets the app's
        // image address put in front; a path beginning with "http" is used unchanged.
        if (!it.strIcon.startsWith("http")) {
            iconBuilder.append(AppCommon.Companion.getImageAddress());
        }

        StringBuilder iconUrl = iconBuilder.append(it.strIcon);
        // One placeholder covers both loading and failure, and fitCenter keeps the whole icon
        // inside the view.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_app_logo_place).error(R.mipmap.ic_app_logo_place).fitCenter();
        Context context = getContext();
        Glide.with(context).load(iconUrl.toString()).apply(options).into((ImageView) holder.getView(R.id.icon));
    }

    public FunctionAdapter() {
        super(R.layout.item_my_function);
    }
}
