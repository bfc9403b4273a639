package ext.listadapter.library.adapter.base.listener;

import android.view.View;

import ext.listadapter.library.adapter.base.BaseQuickAdapter;

/**
 * Tap on a data row; position is the index in the adapter's data, headers not counted.
 */
public interface OnItemClickListener {
    /**
     * Called only when the tapped row's position falls inside data at tap time.
     */
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
