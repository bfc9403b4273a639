// Stand-in for com.google.android.material: BottomNavigationView, a bar of menu items (icon over label) with one selected.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * The menu comes from the layout's app:menu attribute. Child 0 is the menu view; its child i is
 * the item view of menu item i, whose id is the item's id.
 */
public class BottomNavigationView extends FrameLayout {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private final LinearLayout menuView;
    private OnNavigationItemSelectedListener listener;
    private ColorStateList itemIconTintList;
    private boolean itemHorizontalTranslationEnabled = true;
    private float inactiveTextSize = 12f;
    private float activeTextSize = 14f;
    private int selectedItemId = View.NO_ID;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        addView(menuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        int menuRes = 0;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                menuRes = attrs.getAttributeResourceValue(i, 0);
            }
        }
        if (menuRes != 0) {
            inflateMenu(menuRes);
        }
    }

    private void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, menu);
        menuView.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            // Items are added here with no count check, unlike Material, whose menu throws an
            // IllegalArgumentException once more than five items are inflated.
            menuView.addView(new ItemView(getContext(), menu.getItem(i)),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        if (menu.size() > 0) {
            markSelected(menu.getItem(0).getItemId());
        }
    }

    public int getItemCount() {
        return menu.size();
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    /** Selects the item: the listener is asked first, and the item is marked only if it agrees. */
    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item == null) {
            return;
        }
        if (listener == null || listener.onNavigationItemSelected(item)) {
            markSelected(itemId);
        }
    }

    private void markSelected(int itemId) {
        selectedItemId = itemId;
        for (int i = 0; i < menuView.getChildCount(); i++) {
            ItemView view = (ItemView) menuView.getChildAt(i);
            view.item.setChecked(view.item.getItemId() == itemId);
            view.update();
        }
    }

    public ColorStateList getItemIconTintList() {
        return itemIconTintList;
    }

    /** null shows the icons in their own colours. */
    public void setItemIconTintList(ColorStateList tint) {
        itemIconTintList = tint;
        updateAll();
    }

    /** With more than three items the selected one widens. */
    public void setItemHorizontalTranslationEnabled(boolean enabled) {
        itemHorizontalTranslationEnabled = enabled;
        updateAll();
    }

    /** Label text size (sp) of the unselected items. */
    public void setSmallTextSize(float sizeSp) {
        inactiveTextSize = sizeSp;
        updateAll();
    }

    /** Label text size (sp) of the selected item. */
    public void setLargeTextSize(float sizeSp) {
        activeTextSize = sizeSp;
        updateAll();
    }

    /** Icon size in pixels for every item. */
    public void setItemIconSize(int sizePx) {
        for (int index = 0; index < menuView.getChildCount(); index++) {
            setIconSizeAt(index, sizePx);
        }
    }

    /** Icon size in pixels for the item at index. */
    public void setIconSizeAt(int index, int sizePx) {
        ItemView view = (ItemView) menuView.getChildAt(index);
        if (view == null) {
            throw new IndexOutOfBoundsException("No item at " + index);
        }
        ViewGroup.LayoutParams lp = view.icon.getLayoutParams();
        lp.width = sizePx;
        lp.height = sizePx;
        view.icon.setLayoutParams(lp);
    }

    private void updateAll() {
        for (int i = 0; i < menuView.getChildCount(); i++) {
            ((ItemView) menuView.getChildAt(i)).update();
        }
    }

    private final class ItemView extends LinearLayout implements View.OnClickListener {
        final MenuItem item;
        final ImageView icon;
        final TextView label;

        ItemView(Context context, MenuItem item) {
            super(context);
            this.item = item;
            item.setCheckable(true);
            setId(item.getItemId());
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            setClickable(true);
            setOnClickListener(this);
            int iconSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f,
                    context.getResources().getDisplayMetrics()));
            icon = new ImageView(context);
            icon.setDuplicateParentStateEnabled(true);
            icon.setImageDrawable(item.getIcon());
            addView(icon, new LayoutParams(iconSize, iconSize));
            label = new TextView(context);
            label.setDuplicateParentStateEnabled(true);
            // Every label stays visible here. Material's default auto label mode shows only the
            // selected item's label when the menu has more than three items.
            label.setText(item.getTitle());
            label.setGravity(Gravity.CENTER);
            addView(label, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            update();
        }

        void update() {
            boolean checked = item.isChecked();
            setSelected(checked);
            refreshDrawableState();
            icon.setImageTintList(itemIconTintList);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, checked ? activeTextSize : inactiveTextSize);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
            if (lp != null) {
                lp.weight = itemHorizontalTranslationEnabled && checked && menu.size() > 3 ? 1.5f : 1f;
                setLayoutParams(lp);
            }
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (item != null && item.isChecked()) {
                mergeDrawableStates(state, new int[]{android.R.attr.state_checked});
            }
            return state;
        }

        @Override
        public void onClick(View v) {
            setSelectedItemId(item.getItemId());
        }
    }
}
