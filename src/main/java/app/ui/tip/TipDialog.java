/*
 * Builds a full-width tip dialog whose body is assembled in code. A Builder collects a type code
 * and optional text. Its create() sets the layout and adds a loading spinner or a status icon,
 * then an optional message, into the contentWrap container. The dialog itself only sets its style,
 * blocks outside-touch dismissal and widens its window when created.
 */
package app.ui.tip;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import androidx.core.content.ContextCompat;

import app.ui.ColorRes;
import app.ui.IconRes;
import app.ui.LayoutRes;
import app.ui.StyleRes;
import app.ui.ViewIdRes;

public class TipDialog extends Dialog {

    /**
     * Outside touches never dismiss it; create() later calls setCancelable(true), so the back key
     * can cancel it while outside touches still cannot.
     */
    public TipDialog(Context context) {
        super(context, StyleRes.QMUI_TipDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Only the width is forced to match the parent; the height and other style attributes
            // stay as they are. The change is skipped if getWindow() returns null.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    public static class Builder {

        public Context context;
        /**
         * Content kind read by create(): 0 adds no graphic, 1 a white 32 dp spinner, 2 to 4 an
         * icon; any other value adds no graphic either.
         */
        public int type = 0;
        public CharSequence text;

        public Builder(Context context) {
            this.context = context;
        }

        public TipDialog create() {
            TipDialog dialog = new TipDialog(context);
            dialog.setCancelable(true);
            dialog.setContentView(LayoutRes.qmui_tip_dialog_layout);
            ViewGroup contentWrap = dialog.findViewById(ViewIdRes.contentWrap);
            View view;
            switch (type) {
                case 1: // loading
                    view = new LoadingView(context);
                    ((LoadingView) view).setColor(Color.WHITE);
                    ((LoadingView) view).setSize(SizeUtils.dp2px(32));
                    view.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    contentWrap.addView(view);
                    break;
                case 2: // success
                case 3: // fail
                case 4: // info
                    view = new ImageView(context);
                    view.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    Drawable drawable;
                    if (type == 2) {
                        drawable = ContextCompat.getDrawable(context, IconRes.qmui_icon_notify_done);
                    } else if (type == 3) {
                        drawable = ContextCompat.getDrawable(context, IconRes.qmui_icon_notify_error);
                    } else {
                        drawable = ContextCompat.getDrawable(context, IconRes.qmui_icon_notify_info);
                    }
                    ((ImageView) view).setImageDrawable(drawable);
                    contentWrap.addView(view);

                    break;
            }
            // Null or empty text adds no message, so type 0 with no text leaves the container
            // empty.
            if (text != null && text.length() > 0) {
                TextView tvMsg = new TextView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Any non-zero type adds the margin, which for types 1 to 4 leaves a 12 dp gap
                // under the spinner or icon; with type 0 the text starts at the top.
                if (type != 0) {
                    lp.topMargin = SizeUtils.dp2px(12);
                }
                tvMsg.setLayoutParams(lp);
                tvMsg.setEllipsize(TextUtils.TruncateAt.END);
                tvMsg.setGravity(Gravity.CENTER);
                // At most two lines, with an ellipsis at the end when the text is longer.
                tvMsg.setMaxLines(2);
                tvMsg.setTextColor(ContextCompat.getColor(context, ColorRes.white));
                tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvMsg.setText(text);
                contentWrap.addView(tvMsg);
            }
            return dialog;
        }
    }
}
