package app.ui;

import com.xinxinqianbao.hide.R;

/**
 * R.style values TipDialog uses.
 */
public final class StyleRes {
    /**
     * Add a value here when TipDialog needs another style resource.
     */
    public static final int QMUI_TipDialog = R.style.QMUI_TipDialog;
}
