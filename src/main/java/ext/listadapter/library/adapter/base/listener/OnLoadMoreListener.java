package ext.listadapter.library.adapter.base.listener;

/**
 * Asked for the next page when the load-more row starts loading.
 */
public interface OnLoadMoreListener {
    /**
     * Takes no page number; the listener tracks which page comes next.
     */
    void onLoadMore();
}
