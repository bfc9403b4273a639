/*
 * Detects the soft keyboard showing and hiding by checking the window's visible height on every
 * global layout pass of the decor view. A drop of more than 200 pixels from the last recorded
 * height counts as shown, and a rise of more than 200 counts as hidden. Each report passes the
 * size of the change to the listener.
 */
package keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 监听软键盘的工具
 */
public class SoftKeyboardWatcher {

    public final View decorView;
    public OnSoftKeyboardChangeListener listener;
    public int lastHeight;

    public interface OnSoftKeyboardChangeListener {
        void onKeyboardShown(int keyBoardHeight);

        void onKeyboardHidden(int keyBoardHeight);
    }

    /**
     *  可见高度变化大于此值视为键盘弹起或收起
     */
    private static final int KEYBOARD_VISIBLE_THRESHOLD = 200;

    public static void attach(Activity activity, OnSoftKeyboardChangeListener softKeyboardChangeListener) {
        new SoftKeyboardWatcher(activity).setOnSoftKeyBoardChangeListener(softKeyboardChangeListener);
    }

    public SoftKeyboardWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visibleRect  = new  Rect();
            decorView.getWindowVisibleDisplayFrame(visibleRect );
            int displayHeight = visibleRect .height();
            System.out.println(displayHeight+"");
            // Zero means no baseline yet, so the first layout only records the height, e.g. 1800.
            if (lastHeight == 0) {
                lastHeight = displayHeight;
                return;
            }
            if (lastHeight == displayHeight) {
                return;
            }
            // Smaller changes leave lastHeight untouched. For example, going from 1800 to 1100
            // reports shown(700) and sets the baseline to 1100; going back to 1800 then reports
            // hidden(700).
            if (lastHeight - displayHeight > KEYBOARD_VISIBLE_THRESHOLD) {
                if (listener != null) {
                    listener.onKeyboardShown(lastHeight - displayHeight);
                }
                lastHeight = displayHeight;
            } else if (displayHeight - lastHeight > KEYBOARD_VISIBLE_THRESHOLD) {
                if (listener != null) {
                    listener.onKeyboardHidden(displayHeight - lastHeight);
                }
                lastHeight = displayHeight;
            }
        });
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyboardChangeListener listener) {
        this.listener = listener;
    }

}
