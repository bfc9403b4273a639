package app.ui;

import com.xinxinqianbao.hide.R;

/**
 * R.id values TipDialog uses.
 */
public final class ViewIdRes {
    /**
     * Add a value here when TipDialog needs another view id.
     */
    public static final int contentWrap = R.id.contentWrap;
}
