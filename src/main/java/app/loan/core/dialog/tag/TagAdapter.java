package app.loan.core.dialog.tag;

import android.view.View;

import com.zendelia.youxin.widgets.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tags of a TagFlowLayout: one view per item of the list it was built with.
 */
public abstract class TagAdapter<T> {
    /**
     * Kept as given, not copied, so later changes to the caller's list show up in getCount and
     * getItem.
     */
    private final List<T> data;

    public TagAdapter(List<T> data) {
        // A null list becomes an empty one, so the count is 0 rather than a NullPointerException.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        // Out-of-range positions throw IndexOutOfBoundsException from the list.
        return data.get(position);
    }

    /**
     * Creates the view showing item t at position; parent is the layout it will be added to.
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
