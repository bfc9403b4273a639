package ext.listadapter.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import ext.listadapter.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Adapter for one row layout: every data item gets a freshly inflated layoutResId row that is
 * filled by convert. An optional header row comes before the data and an optional footer row
 * after it; each holds all views added to it.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * View types for the header and footer rows. Data rows use type 0, so these values must never
     * be 0.
     */
    public static final int HEADER_VIEW = 0x10000111;
    public static final int FOOTER_VIEW = 0x10000333;

    /**
     * Rows map to data at the index minus the header count. setNewData replaces the list as a
     * whole.
     */
    public List<T> data;
    /** Ids of row children a subclass registers for child clicks (FeedbackImageAdapter); only recorded. */
    public final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    public RecyclerView recyclerView;

    private final int layoutResId;
    private Context context;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
        this.data = new ArrayList<T>();
    }

    /** Fills one data row. */
    protected abstract void convert(VH holder, T item);

    /** Context of the list the rows are created in; set once the first row is created. */
    public Context getContext() {
        // Throws until a row is created or the adapter is attached to a list.
        if (context == null) {
            throw new IllegalStateException("Adapter is not attached to a RecyclerView yet");
        }
        return context;
    }

    /** Replaces the whole list (null means empty) and redraws every row. */
    public void setNewData(List<T> list) {
        // The given list is kept, not copied. Later changes to it show only after a notify.
        this.data = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public boolean hasHeaderLayout() {
        return headerLayout != null && headerLayout.getChildCount() > 0;
    }

    public boolean hasFooterLayout() {
        return footerLayout != null && footerLayout.getChildCount() > 0;
    }

    public void addHeaderView(View view) {
        if (headerLayout == null) {
            headerLayout = newWrapper(view.getContext());
        }
        // Only the first view inserts the header row; later views grow the existing row.
        boolean first = headerLayout.getChildCount() == 0;
        headerLayout.addView(view);
        if (first) {
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View view) {
        if (footerLayout == null) {
            footerLayout = newWrapper(view.getContext());
        }
        boolean first = footerLayout.getChildCount() == 0;
        footerLayout.addView(view);
        if (first) {
            // The footer row goes after the header and all data rows.
            notifyItemInserted(headerCount() + data.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The header and footer each count as one row, however many views they hold.
        return headerCount() + data.size() + (hasFooterLayout() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeaderLayout() && position == 0) {
            return HEADER_VIEW;
        }
        // Every position past the header and the data is the footer.
        return position - headerCount() < data.size() ? 0 : FOOTER_VIEW;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent so getContext works from the first created row on.
        context = parent.getContext();
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            return createBaseViewHolder(wrapRow(viewType == HEADER_VIEW ? headerLayout : footerLayout));
        }
        VH holder = createBaseViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time because rows move. The range check drops taps on a row that has no
            // adapter position or lies outside data.
            int position = holder.getAdapterPosition() - headerCount();
            if (onItemClickListener != null && position >= 0 && position < data.size()) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Header and footer rows already hold their views, so only data rows are bound.
        if (getItemViewType(position) == 0) {
            convert(holder, data.get(position - headerCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
    }

    /** Every subclass binds through BaseViewHolder, so that is the holder type created. */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        // Only valid when VH is BaseViewHolder itself. A subclass with a narrower holder type must
        // override this.
        return (VH) new BaseViewHolder(view);
    }

    private int headerCount() {
        return hasHeaderLayout() ? 1 : 0;
    }

    private static LinearLayout newWrapper(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * The header (or footer) layout is one view, so each new holder for it gets its own row that
     * the layout moves into; dropping an old row then never takes the layout off the list.
     */
    private View wrapRow(LinearLayout layout) {
        // A view can have only one parent, so it leaves the old row before it is added to the new
        // one.
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        FrameLayout row = new FrameLayout(context);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(layout);
        return row;
    }
}
