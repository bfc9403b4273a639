/*
 * Maps a LoadMoreStatus to which of four subclass-supplied views is shown in a load-more row.
 * Subclasses return the loading, failed, complete and end views for a holder. showStatus then
 * makes exactly one of them VISIBLE and sets the other three to GONE. setViewVisible is a helper
 * that turns a boolean into the same VISIBLE or GONE choice.
 */
package ext.listadapter.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class AbstractLoadMoreView {

    public abstract View loadingView(BaseViewHolder holder);

    public abstract View loadFailView(BaseViewHolder holder);

    public abstract View loadCompleteView(BaseViewHolder holder);

    public abstract View loadEndView(BaseViewHolder holder);

    /**
     * All four getters are called for every status, so each must return a non-null view for the
     * holder; a null status makes the enum switch throw NullPointerException.
     */
    public void showStatus(BaseViewHolder holder, LoadMoreStatus loadMoreStatus) {
        switch(loadMoreStatus) {
            case Loading:
                // GONE rather than INVISIBLE is used, so the hidden views take no layout space and
                // the row's size follows the one shown view.
                loadingView(holder).setVisibility(View.VISIBLE);
                loadFailView(holder).setVisibility(View.GONE);
                loadCompleteView(holder).setVisibility(View.GONE);
                loadEndView(holder).setVisibility(View.GONE);

                break;
            case Fail:
                loadingView(holder).setVisibility(View.GONE);
                loadFailView(holder).setVisibility(View.VISIBLE);
                loadCompleteView(holder).setVisibility(View.GONE);
                loadEndView(holder).setVisibility(View.GONE);

                break;
            case Complete:
                loadingView(holder).setVisibility(View.GONE);
                loadFailView(holder).setVisibility(View.GONE);
                loadCompleteView(holder).setVisibility(View.VISIBLE);
                loadEndView(holder).setVisibility(View.GONE);

                break;
            case End:
                loadingView(holder).setVisibility(View.GONE);
                loadFailView(holder).setVisibility(View.GONE);
                loadCompleteView(holder).setVisibility(View.GONE);
                loadEndView(holder).setVisibility(View.VISIBLE);

                break;
        }

    }

    public final void setViewVisible(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
