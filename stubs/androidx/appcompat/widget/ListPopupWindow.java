// Stand-in for androidx.appcompat: ListPopupWindow, a ListView shown in a PopupWindow under an anchor.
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
    private View anchorView;
    /** The popup width; WRAP_CONTENT means the anchor's width. */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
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

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    public View getAnchorView() {
        return anchorView;
    }

    public void setAnchorView(View anchor) {
        anchorView = anchor;
    }

    public boolean isModal() {
        return modal;
    }

    /** A modal popup takes focus and keys. */
    public void setModal(boolean modal) {
        this.modal = modal;
        popup.setFocusable(modal);
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
        if (listView != null) {
            listView.setOnItemClickListener(listener);
        }
    }

    public void show() {
        if (anchorView == null) {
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
        int width = this.width == ViewGroup.LayoutParams.WRAP_CONTENT ? anchorView.getWidth() : this.width;
        popup.setOutsideTouchable(true);
        if (popup.isShowing()) {
            popup.update(anchorView, width, height);
        } else {
            popup.setWidth(width);
            // A WRAP_CONTENT height is handed to the PopupWindow as is in this stub, while
            // AppCompat first measures the list to get a pixel height.
            popup.setHeight(height);
            popup.showAsDropDown(anchorView);
        }
    }

    public void dismiss() {
        // This stub keeps the list view for the next show, while AppCompat also clears the popup's
        // content and drops its list on dismiss.
        popup.dismiss();
    }
}
