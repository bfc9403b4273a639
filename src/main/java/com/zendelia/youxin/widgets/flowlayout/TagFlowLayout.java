package com.zendelia.youxin.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.loan.core.dialog.tag.TagAdapter;

import java.util.Set;
import java.util.TreeSet;

/**
 * A FlowLayout of tags made by its TagAdapter. Tapping a tag selects or deselects it; a selected
 * tag is shown in the selected state. With maxSelectCount 1 (the default) a tap on another tag
 * moves the selection there; a larger count allows that many tags, and 0 or less any number.
 */
public class TagFlowLayout extends FlowLayout {
    private final Set<Integer> selected = new TreeSet<>();
    private int maxSelectCount = 1;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
        selected.clear();
        refreshStates();
    }

    /** Replaces all tags with the adapter's views; nothing is selected afterwards. */
    public void setAdapter(TagAdapter<?> adapter) {
        selected.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(createTag(adapter, i));
        }
    }

    private <T> View createTag(TagAdapter<T> adapter, int position) {
        View view = adapter.getView(this, position, adapter.getItem(position));
        view.setClickable(true);
        view.setOnClickListener(v -> toggle(position));
        return view;
    }

    private void toggle(int position) {
        if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelectCount == 1) {
            selected.clear();
            selected.add(position);
        } else if (maxSelectCount <= 0 || selected.size() < maxSelectCount) {
            selected.add(position);
        }
        refreshStates();
    }

    private void refreshStates() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected.contains(i));
        }
    }

    /** Positions of the selected tags, in ascending order. */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(selected);
    }
}
