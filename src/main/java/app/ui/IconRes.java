/*
 * Three icon ids, each constant equal to the generated R.mipmap id of the same name.
 */
package app.ui;

import com.xinxinqianbao.hide.R;

/**
 * R.mipmap values TipDialog uses.
 */
public final class IconRes {
    public static final int qmui_icon_notify_done = R.mipmap.qmui_icon_notify_done;
    public static final int qmui_icon_notify_error = R.mipmap.qmui_icon_notify_error;
    public static final int qmui_icon_notify_info = R.mipmap.qmui_icon_notify_info;
}
