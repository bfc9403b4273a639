// Stand-in for androidx.recyclerview: RecyclerView, a scrolling ViewGroup that creates, binds and lays out its adapter's rows.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Every adapter position gets a bound holder (no recycling); any change notification brings the
 * holders and child views back in step with the adapter. Rows are stacked top to bottom, the
 * layout manager's span count side by side, and the list scrolls by dragging.
 */
public class RecyclerView extends ViewGroup {
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private boolean syncing;
    private boolean syncAgain;
    private int contentLength;
    private final int touchSlop;
    private float lastTouch;
    private float downTouch;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            // Only the observer link to the old adapter is dropped; the library also calls
            // onDetachedFromRecyclerView on the old adapter, which this stub never does.
            this.adapter.observers.remove(this);
        }
        clearHolders();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observers.add(this);
            adapter.onAttachedToRecyclerView(this);
        }
        scrollTo(0, 0);
        sync();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        scrollTo(0, 0);
        sync();
    }

    private void clearHolders() {
        for (ViewHolder holder : holders) {
            holder.position = NO_POSITION;
        }
        holders.clear();
        removeAllViews();
    }

    /** Rebinds every position, reusing the holder kept there when the view type is unchanged. */
    @SuppressWarnings("unchecked")
    private void sync() {
        if (syncing) {
            syncAgain = true;
            return;
        }
        if (adapter == null || layoutManager == null) {
            return;
        }
        syncing = true;
        try {
            // On each pass, every position from 0 to getItemCount() is created, bound and attached
            // as a child, whether or not it is on screen; the library binds only the rows its
            // layout manager shows and recycles holders between positions.
            do {
                syncAgain = false;
                int count = adapter.getItemCount();
                for (int pos = 0; pos < count; pos++) {
                    int type = adapter.getItemViewType(pos);
                    ViewHolder holder = pos < holders.size() ? holders.get(pos) : null;
                    if (holder == null || holder.itemViewType != type) {
                        if (holder != null) {
                            removeView(holder.itemView);
                        }
                        holder = adapter.onCreateViewHolder(this, type);
                        holder.itemViewType = type;
                        if (pos < holders.size()) {
                            holders.set(pos, holder);
                        } else {
                            holders.add(holder);
                        }
                    }
                    holder.position = pos;
                    adapter.onBindViewHolder(holder, pos);
                    if (getChildAt(pos) != holder.itemView) {
                        if (holder.itemView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
                        }
                        addView(holder.itemView, pos);
                    }
                }
                while (holders.size() > count) {
                    ViewHolder removed = holders.remove(holders.size() - 1);
                    removed.position = NO_POSITION;
                    removeView(removed.itemView);
                }
            } while (syncAgain);
        } finally {
            syncing = false;
        }
        requestLayout();
        invalidate();
    }

    private int spanCount() {
        return layoutManager == null ? 1 : layoutManager.spanCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int spans = spanCount();
        int crossSize = MeasureSpec.getSize(widthMeasureSpec);
        int crossMode = MeasureSpec.getMode(widthMeasureSpec);
        int cellWidth = crossMode == MeasureSpec.UNSPECIFIED ? 0 : (crossSize - crossPadding()) / spans;
        int total = 0;
        int maxWidth = 0;
        int line = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int cellSpec = crossMode == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
            int freeSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(getChildMeasureSpec(cellSpec, lp.leftMargin + lp.rightMargin, lp.width),
                    getChildMeasureSpec(freeSpec, lp.topMargin + lp.bottomMargin, lp.height));
            line = Math.max(line, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            if (i % spans == spans - 1 || i == count - 1) {
                total += line;
                line = 0;
            }
        }
        contentLength = total;
        int height = total + getPaddingTop() + getPaddingBottom();
        int width = maxWidth * Math.min(spans, Math.max(count, 1)) + crossPadding();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private int crossPadding() {
        return getPaddingLeft() + getPaddingRight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int spans = spanCount();
        int cellWidth = (r - l - crossPadding()) / spans;
        int offset = getPaddingTop();
        int line = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int column = i % spans;
            int left = getPaddingLeft() + column * cellWidth + lp.leftMargin;
            int top = offset + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            line = Math.max(line, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            if (column == spans - 1 || i == count - 1) {
                offset += line;
                line = 0;
            }
        }
        scrollTo(getScrollX(), getScrollY());
    }

    private int maxScroll() {
        int visible = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, contentLength - visible);
    }

    @Override
    public void scrollTo(int x, int y) {
        // This stub drops x and scrolls to the clamped vertical offset; the library's
        // RecyclerView.scrollTo only logs a warning and does not move.
        super.scrollTo(0, Math.max(0, Math.min(y, maxScroll())));
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? getScrollY() > 0 : getScrollY() < maxScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float pos = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downTouch = pos;
                lastTouch = pos;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(pos - downTouch) > touchSlop && maxScroll() > 0) {
                    dragging = true;
                    lastTouch = pos;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float pos = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downTouch = pos;
                lastTouch = pos;
                return true;
            case MotionEvent.ACTION_MOVE:
                int delta = Math.round(lastTouch - pos);
                lastTouch = pos;
                scrollBy(0, delta);
                return true;
            // Here a release or cancel only ends the drag; the library also flings with the touch
            // velocity on ACTION_UP.
            default:
                dragging = false;
                return true;
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // These params are fixed whatever the layout manager; the library asks the layout manager
        // for them and throws IllegalStateException when none is set.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Decides how rows are placed; the span count is the number of rows side by side. */
    public abstract static class LayoutManager {
        int spanCount() {
            return 1;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    /** Any change notification brings every RecyclerView showing the adapter back in step with it. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        private void notifyChanged() {
            for (int i = observers.size() - 1; i >= 0; i--) {
                observers.get(i).sync();
            }
        }

        public final void notifyDataSetChanged() {
            notifyChanged();
        }

        /**
         * This stub ignores positionStart and itemCount; like the other notify methods it rebinds
         * every position at once, with no item animations, where the library updates only the
         * named range.
         */
        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyChanged();
        }

        public final void notifyItemInserted(int position) {
            notifyChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyChanged();
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyChanged();
        }
    }
}
