/*
 * Binds each product type to a single-text row showing its type name. Any item that is not a
 * ProductTypesInfo fails the cast.
 */
package app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xinxinqianbao.hide.R;
import com.zendelia.youxin.entity.ProductTypesInfo;

public final class ProductTypeAdapter extends ext.listadapter.library.adapter.base.BaseQuickAdapter {
    @Override
    public void convert(BaseViewHolder holder, Object item) {
        holder.setText(R.id.tvName, ((ProductTypesInfo) item).getLoanProductTypeName());
    }

    public ProductTypeAdapter() {
        super(R.layout.layout_one_textview);
    }
}
