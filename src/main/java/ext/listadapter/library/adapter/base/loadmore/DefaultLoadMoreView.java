/*
 * Supplies the four status views for AbstractLoadMoreView by looking each one up in the holder by
 * a fixed ViewIds constant. The row's layout therefore needs a view for each of the four ids.
 */
package ext.listadapter.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.ui.ids.ViewIds;

public final class DefaultLoadMoreView extends AbstractLoadMoreView {

    @Override
    public View loadingView(BaseViewHolder holder) {
        // Each call does a fresh lookup through the holder instead of caching the view in this
        // object.
        return holder.getView(ViewIds.load_more_loading_view);
    }

    @Override
    public View loadFailView(BaseViewHolder holder) {
        return holder.getView(ViewIds.load_more_load_fail_view);
    }

    @Override
    public View loadCompleteView(BaseViewHolder holder) {
        return holder.getView(ViewIds.load_more_load_complete_view);
    }

    @Override
    public View loadEndView(BaseViewHolder holder) {
        return holder.getView(ViewIds.load_more_load_end_view);
    }

}
