package app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Generic adapter that hands item binding to a callback supplied from outside.
 */
public final class ConvertDelegateAdapter<T> extends g.d.a.c.a.a<T, BaseViewHolder> {
    public ConvertDelegateAdapter.ConvertCallback<T> converter;

    @Override
    public void o(BaseViewHolder holder, T item) {
        ConvertDelegateAdapter.ConvertCallback<T> callback = this.converter;
        // With no callback the row keeps its inflated layout and nothing is bound.
        if (callback != null) {
            callback.convert(holder, item);
        }

    }

    public ConvertDelegateAdapter(int layoutResId, ConvertDelegateAdapter.ConvertCallback<T> converter) {
        super(layoutResId, null, 2);
        this.converter = converter;
    }

    public interface ConvertCallback<T> {
        void convert(BaseViewHolder holder, T item);
    }
}
