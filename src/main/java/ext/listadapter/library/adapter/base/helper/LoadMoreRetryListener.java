/*
 * Click handler for the load-more row that starts a new load through LoadMoreHelper.showLoading
 * when the status is Fail or Complete; clicks while Loading or End do nothing.
 */
package ext.listadapter.library.adapter.base.helper;

import android.view.View;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

public final class LoadMoreRetryListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        if (this.helper.loadMoreStatus == LoadMoreStatus.Fail ||this.helper. loadMoreStatus == LoadMoreStatus.Complete) {
            this.helper.showLoading();
        }
    }
    public LoadMoreRetryListener(LoadMoreHelper helper) {
        this.helper = helper;
    }

    public final LoadMoreHelper helper;
}
