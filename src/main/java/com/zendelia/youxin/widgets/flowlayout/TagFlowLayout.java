package com.zendelia.youxin.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.loan.core.dialog.tag.TagAdapter;

import java.util.Set;
import java.util.TreeSet;

/**
 * A FlowLayout of tags made by its TagAdapter. Tapping a tag selects or deselects it; a selected
 * tag is shown in the selected state. At most one tag is selected: a tap on another tag moves the
 * selection there.
 */
public class TagFlowLayout extends FlowLayout {
    /**
     * Holds at most one position after any tap. It is a set so getSelectedList can hand out a
     * sorted copy.
     */
    private final Set<Integer> selected = new TreeSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces all tags with the adapter's views; nothing is selected afterwards. */
    public void setAdapter(TagAdapter<?> adapter) {
        // Cleared first so old positions never mark the new tags as selected.
        selected.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(createTag(adapter, i));
        }
    }

    private <T> View createTag(TagAdapter<T> adapter, int position) {
        View view = adapter.getView(this, position, adapter.getItem(position));
        view.setClickable(true);
        // Captures the adapter position. It stays valid because every setAdapter rebuilds all tag
        // views.
        view.setOnClickListener(v -> toggle(position));
        return view;
    }

    /**
     * A tap on the selected tag deselects it; a tap on any other tag replaces the selection.
     */
    private void toggle(int position) {
        if (selected.contains(position)) {
            selected.remove(position);
        } else {
            selected.clear();
            selected.add(position);
        }
        refreshStates();
    }

    private void refreshStates() {
        for (int i = 0; i < getChildCount(); i++) {
            // Child index equals adapter position because setAdapter adds exactly one view per
            // position, in order.
            getChildAt(i).setSelected(selected.contains(i));
        }
    }

    /** Positions of the selected tags, in ascending order. */
    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the selection.
        return new TreeSet<>(selected);
    }
}
