package ext.listadapter.library.adapter.base.listener;

import android.view.View;

import ext.listadapter.library.adapter.base.BaseQuickAdapter;

/**
 * Tap on a row child whose id was registered in the adapter's childClickViewIds.
 */
public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
