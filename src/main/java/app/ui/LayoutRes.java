package app.ui;

import com.xinxinqianbao.hide.R;

/**
 * R.layout values TipDialog uses.
 */
public final class LayoutRes {
    /**
     * Add a value here when TipDialog needs another layout resource.
     */
    public static final int qmui_tip_dialog_layout = R.layout.qmui_tip_dialog_layout;
}
