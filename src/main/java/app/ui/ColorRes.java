package app.ui;

import com.xinxinqianbao.hide.R;

/**
 * R.color values TipDialog uses.
 */
public final class ColorRes {
    /**
     * Add a value here when TipDialog needs another color resource.
     */
    public static final int white = R.color.white;
}
