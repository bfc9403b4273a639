// Stand-in for androidx.recyclerview: LinearLayoutManager, rows one below another.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /** Only the vertical, top-to-bottom layout is supported. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        if (orientation != VERTICAL) {
            throw new UnsupportedOperationException("only the vertical orientation is supported");
        }
        if (reverseLayout) {
            throw new UnsupportedOperationException("reverse layout is not supported");
        }
    }
}
