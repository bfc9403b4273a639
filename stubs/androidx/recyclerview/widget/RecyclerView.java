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
 * holders and child views back in step with the adapter. Rows are placed by the layout manager's
 * orientation and span count, and the list scrolls by dragging.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            sync();
        }
    };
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
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
            this.adapter.onDetachedFromRecyclerView(this);
        }
        clearHolders();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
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

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.position;
    }

    @SuppressWarnings("unchecked")
    private void clearHolders() {
        for (ViewHolder holder : holders) {
            holder.position = NO_POSITION;
            if (adapter != null) {
                adapter.onViewDetachedFromWindow(holder);
                adapter.onViewRecycled(holder);
            }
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
            do {
                syncAgain = false;
                int count = adapter.getItemCount();
                for (int pos = 0; pos < count; pos++) {
                    int type = adapter.getItemViewType(pos);
                    ViewHolder holder = pos < holders.size() ? holders.get(pos) : null;
                    if (holder == null || holder.itemViewType != type) {
                        if (holder != null) {
                            removeView(holder.itemView);
                            adapter.onViewDetachedFromWindow(holder);
                            adapter.onViewRecycled(holder);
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
                    adapter.onBindViewHolder(holder, pos, new ArrayList<>());
                    if (getChildAt(pos) != holder.itemView) {
                        if (holder.itemView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
                        }
                        addView(holder.itemView, pos);
                        adapter.onViewAttachedToWindow(holder);
                    }
                }
                while (holders.size() > count) {
                    ViewHolder removed = holders.remove(holders.size() - 1);
                    removed.position = NO_POSITION;
                    removeView(removed.itemView);
                    adapter.onViewDetachedFromWindow(removed);
                    adapter.onViewRecycled(removed);
                }
            } while (syncAgain);
        } finally {
            syncing = false;
        }
        requestLayout();
        invalidate();
    }

    private boolean vertical() {
        return !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).getOrientation() == VERTICAL;
    }

    private int spanCount() {
        return layoutManager == null ? 1 : layoutManager.spanCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean vertical = vertical();
        int spans = spanCount();
        int crossSpec = vertical ? widthMeasureSpec : heightMeasureSpec;
        int crossSize = MeasureSpec.getSize(crossSpec);
        int crossMode = MeasureSpec.getMode(crossSpec);
        int cellCross = crossMode == MeasureSpec.UNSPECIFIED ? 0 : (crossSize - crossPadding(vertical)) / spans;
        int total = 0;
        int maxCross = 0;
        int line = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int cellSpec = crossMode == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(cellCross, MeasureSpec.EXACTLY);
            int freeSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            if (vertical) {
                child.measure(getChildMeasureSpec(cellSpec, lp.leftMargin + lp.rightMargin, lp.width),
                        getChildMeasureSpec(freeSpec, lp.topMargin + lp.bottomMargin, lp.height));
                line = Math.max(line, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                maxCross = Math.max(maxCross, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            } else {
                child.measure(getChildMeasureSpec(freeSpec, lp.leftMargin + lp.rightMargin, lp.width),
                        getChildMeasureSpec(cellSpec, lp.topMargin + lp.bottomMargin, lp.height));
                line = Math.max(line, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                maxCross = Math.max(maxCross, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            if (i % spans == spans - 1 || i == count - 1) {
                total += line;
                line = 0;
            }
        }
        contentLength = total;
        int along = total + (vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight());
        int cross = maxCross * Math.min(spans, Math.max(count, 1)) + crossPadding(vertical);
        if (vertical) {
            setMeasuredDimension(resolveSize(cross, widthMeasureSpec), resolveSize(along, heightMeasureSpec));
        } else {
            setMeasuredDimension(resolveSize(along, widthMeasureSpec), resolveSize(cross, heightMeasureSpec));
        }
    }

    private int crossPadding(boolean vertical) {
        return vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = vertical();
        int spans = spanCount();
        int cellCross = ((vertical ? r - l : b - t) - crossPadding(vertical)) / spans;
        int offset = vertical ? getPaddingTop() : getPaddingLeft();
        int line = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int column = i % spans;
            if (vertical) {
                int left = getPaddingLeft() + column * cellCross + lp.leftMargin;
                int top = offset + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                line = Math.max(line, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            } else {
                int top = getPaddingTop() + column * cellCross + lp.topMargin;
                int left = offset + lp.leftMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                line = Math.max(line, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            }
            if (column == spans - 1 || i == count - 1) {
                offset += line;
                line = 0;
            }
        }
        scrollTo(getScrollX(), getScrollY());
    }

    private int maxScroll() {
        boolean vertical = vertical();
        int visible = vertical ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0, contentLength - visible);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (vertical()) {
            super.scrollTo(0, Math.max(0, Math.min(y, maxScroll())));
        } else {
            super.scrollTo(Math.max(0, Math.min(x, maxScroll())), 0);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return vertical() && (direction < 0 ? getScrollY() > 0 : getScrollY() < maxScroll());
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return !vertical() && (direction < 0 ? getScrollX() > 0 : getScrollX() < maxScroll());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float pos = vertical() ? ev.getY() : ev.getX();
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
        float pos = vertical() ? ev.getY() : ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downTouch = pos;
                lastTouch = pos;
                return true;
            case MotionEvent.ACTION_MOVE:
                int delta = Math.round(lastTouch - pos);
                lastTouch = pos;
                scrollBy(vertical() ? 0 : delta, vertical() ? delta : 0);
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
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

        public final int getLayoutPosition() {
            return position;
        }

        public final int getBindingAdapterPosition() {
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    /** Tells the registered observers of a change. */
    static class AdapterDataObservable {
        final List<AdapterDataObserver> observers = new ArrayList<>();

        public void notifyChanged() {
            for (int i = observers.size() - 1; i >= 0; i--) {
                observers.get(i).onChanged();
            }
        }

        public void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyChanged();
        }

        public void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyChanged();
        }

        public void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyChanged();
        }

        public void notifyItemMoved(int fromPosition, int toPosition) {
            notifyChanged();
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_POSITION;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onViewRecycled(VH holder) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        public final void notifyItemChanged(int position) {
            mObservable.notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemChanged(int position, Object payload) {
            mObservable.notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            mObservable.notifyItemRangeChanged(positionStart, itemCount);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mObservable.notifyItemRangeChanged(positionStart, itemCount);
        }

        public final void notifyItemInserted(int position) {
            mObservable.notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            mObservable.notifyItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRemoved(int position) {
            mObservable.notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            mObservable.notifyItemRangeRemoved(positionStart, itemCount);
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            mObservable.notifyItemMoved(fromPosition, toPosition);
        }
    }
}
