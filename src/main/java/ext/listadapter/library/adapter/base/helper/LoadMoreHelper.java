/*
 * Tracks the state of a "load more" row that sits after the adapter's header, data and footer
 * rows. It asks the listener for more data either when the list scrolls near its end or on an
 * explicit showLoading call. Both paths set loadMoreStatus to Loading before the listener runs.
 * setLoadMoreEnabled compares canLoadMore before and after a change and tells the adapter to
 * insert or remove the row.
 */
package ext.listadapter.library.adapter.base.helper;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import ext.listadapter.library.adapter.base.BaseQuickAdapter;
import ext.listadapter.library.adapter.base.listener.OnLoadMoreListener;
import ext.listadapter.library.adapter.base.loadmore.AbstractLoadMoreView;

public class LoadMoreHelper {
    public OnLoadMoreListener listener;
    public BaseQuickAdapter<?, ?> adapter;
    public LoadMoreStatus loadMoreStatus;
    public boolean enableScrollLoad;
    public boolean autoLoadMore;
    public boolean loadMoreEnabled;
    public boolean loadMoreFlag;
    public int preloadItemCount;
    public AbstractLoadMoreView loadMoreView;

    /**
     * Returns the row's adapter position as header count plus data size plus footer count; for
     * example, a header, 5 items and no footer give 1 + 5 + 0 = 6.
     */
    public final int getLoadMoreItemCount() {
        boolean fix = false;
        int size = adapter.hasHeaderLayout() ? 1 : 0;
        int size1 = adapter.data.size();
        if(adapter.hasFooterLayout()){
            fix = true;
        }
        return size + size1 + (fix ? 1 : 0);
    }

    public final void onScrolled(int lastVisibleItemPosition) {
        if(!enableScrollLoad){
            return;
        }
        if(!canLoadMore()){
            return;
        }

        int totalItemCount = adapter.getItemCount();
        // Loading waits until the last visible row is within preloadItemCount of the end; with 20
        // items and preloadItemCount 3, positions below 17 return here.
        if(lastVisibleItemPosition < totalItemCount - preloadItemCount){
            return;
        }
        // Only the Complete status may start a scroll load, so the Loading, Fail and End statuses
        // all stop here.
        if(loadMoreStatus != LoadMoreStatus.Complete){
            return;
        }
        if(loadMoreStatus == LoadMoreStatus.Loading){
            return;
        }
        if(autoLoadMore){
            invokeLoadMoreListener();
        }

    }

    public final void setLoadMoreEnabled(boolean loadMoreEnabled) {
        boolean oldLoadMore = canLoadMore();
        this.loadMoreEnabled = loadMoreEnabled;
        boolean newLoadMore = canLoadMore();
        // The row is removed or inserted only when canLoadMore actually flips; setting the flag to
        // its current value sends no notification.
        if (oldLoadMore) {
            if (!newLoadMore) {
                adapter.notifyItemRangeRemoved(getLoadMoreItemCount(), 1);
            }
        } else if (newLoadMore) {
            // A newly shown row starts as Complete so that the next scroll near the end can
            // trigger loading.
            loadMoreStatus = LoadMoreStatus.Complete;
            adapter.notifyItemInserted(getLoadMoreItemCount());
        }
    }

    public final void showLoading() {
        // The early return keeps repeated calls from invoking the listener again while a load is
        // already running.
        if(loadMoreStatus == LoadMoreStatus.Loading){
            return;
        }
        loadMoreStatus = LoadMoreStatus.Loading;
        int count = getLoadMoreItemCount();
        adapter.notifyItemRangeChanged(count, 1);
        invokeLoadMoreListener();
    }

    public final boolean canLoadMore() {
        if(listener == null || !loadMoreEnabled){
            return false;
        }

        // An empty list never shows the row, even with a listener set and the flag on.
        if(adapter.data.isEmpty()){
            return false;
        }


        return true;
    }

    public final void invokeLoadMoreListener() {
        // The status is set before the listener runs, so any onScrolled call that arrives in the
        // meantime sees Loading and does nothing.
        loadMoreStatus = LoadMoreStatus.Loading;
        if(adapter.recyclerView != null){
            // When a RecyclerView is attached, the call is posted to run later; the listener is
            // read at run time, so a listener replaced or cleared before then is the one called or
            // skipped.
            adapter.recyclerView.post(new Runnable() {
                @Override
                public final void run() {
                    OnLoadMoreListener currentListener = listener;
                    if(currentListener != null){
                        currentListener.onLoadMore();
                    }

                }
            });
        }else{
            OnLoadMoreListener currentListener = listener;
            if(currentListener != null){
                currentListener.onLoadMore();
            }
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        // Without a listener the row was not shown, whatever the flag said; the flag follows that,
        // so enabling below sees the change and inserts the row.
        if (this.listener == null) {
            this.loadMoreEnabled = false;
        }
        this.listener = listener;
        setLoadMoreEnabled(true);
    }
}
