// Stand-in for androidx.appcompat: ListPopupWindow (obfuscated f.b.p.i0), a ListView shown in a PopupWindow under an anchor.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public class ListPopupWindow {
    /** The anchor view. */
    public View s;
    /** The popup width; WRAP_CONTENT means the anchor's width. */
    public int f_4 = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean modal;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    private final Context context;
    private final PopupWindow popup;
    private ListView listView;

    public ListPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ListPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.context = context;
        this.popup = new PopupWindow(context, attrs, defStyleAttr, defStyleRes);
        this.popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    /** setAdapter. */
    public void n(ListAdapter adapter) {
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        n(adapter);
    }

    public View getAnchorView() {
        return s;
    }

    public void setAnchorView(View anchor) {
        s = anchor;
    }

    /** setModal: a modal popup takes focus and keys. */
    public void s(boolean modal) {
        this.modal = modal;
        popup.setFocusable(modal);
    }

    public boolean isModal() {
        return modal;
    }

    public void setModal(boolean modal) {
        s(modal);
    }

    /** setHeight. */
    public void r(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        r(height);
    }

    public int getWidth() {
        return f_4;
    }

    public void setWidth(int width) {
        f_4 = width;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
        if (listView != null) {
            listView.setOnItemClickListener(listener);
        }
    }

    public void show() {
        if (s == null) {
            throw new IllegalStateException("ListPopupWindow needs an anchor view");
        }
        if (listView == null) {
            listView = new ListView(context);
            listView.setFocusable(true);
            listView.setFocusableInTouchMode(true);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
            popup.setContentView(listView);
        }
        int width = f_4 == ViewGroup.LayoutParams.WRAP_CONTENT ? s.getWidth() : f_4;
        popup.setOutsideTouchable(true);
        if (popup.isShowing()) {
            popup.update(s, width, height);
        } else {
            popup.setWidth(width);
            popup.setHeight(height);
            popup.showAsDropDown(s);
        }
    }

    public void dismiss() {
        popup.dismiss();
    }
}
