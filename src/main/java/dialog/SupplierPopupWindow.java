package dialog;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Filter popup shown below an anchor. From Android 7 a MATCH_PARENT popup shown as a drop-down
 * covers the whole screen, so its height is cut to the space below the anchor.
 */
public class SupplierPopupWindow extends PopupWindow {

    public SupplierPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Below Android 7 the height given to the constructor is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            // Set before super.showAsDropDown so the new height applies to this showing. Example:
            // screen 1920 and anchor bottom 300 give 1620.
            setHeight(screenHeight - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }
}
