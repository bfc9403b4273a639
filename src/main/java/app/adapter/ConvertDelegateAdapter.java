/*
 * A generic list adapter that hands each row's binding to a callback given at construction, so a
 * caller can bind rows without writing a subclass.
 */
package app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ConvertDelegateAdapter<T> extends ext.listadapter.library.adapter.base.BaseQuickAdapter<T, BaseViewHolder> {
    public ConvertDelegateAdapter.ConvertCallback<T> converter;

    @Override
    public void convert(BaseViewHolder holder, T item) {
        ConvertDelegateAdapter.ConvertCallback<T> callback = this.converter;
        // With no callback the row stays as inflated. The field is public and can be replaced or
        // cleared later.
        if (callback != null) {
            callback.convert(holder, item);
        }

    }

    public ConvertDelegateAdapter(int layoutResId, ConvertDelegateAdapter.ConvertCallback<T> converter) {
        super(layoutResId);
        this.converter = converter;
    }

    public interface ConvertCallback<T> {
        void convert(BaseViewHolder holder, T item);
    }
}
