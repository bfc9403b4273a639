// Stand-in for kongzue dialog: BaseDialog, the shared state of every dialog (list of live dialogs, shown flag, host, window).
package com.kongzue.dialog.util;

import android.app.Activity;
import android.app.Dialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseDialog {
    /** Dialogs built but not shown yet. */
    public static List<BaseDialog> x = new ArrayList<>();
    /** Every dialog that has been shown and not yet dismissed. */
    public static List<BaseDialog> y = new ArrayList<>();

    /** Shown flag. */
    public boolean f;
    /** Host activity. */
    public WeakReference<Activity> a_4;
    /** The window this dialog shows in. */
    public Dialog b_3;

    protected BaseDialog(Activity activity) {
        a_4 = new WeakReference<>(activity);
        x.add(this);
    }

    /** Builds the platform dialog for this one. */
    protected abstract Dialog build(Activity activity);

    /** Shows the dialog, unless its activity is gone or finishing. */
    protected void show() {
        x.remove(this);
        Activity activity = a_4 == null ? null : a_4.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        b_3 = build(activity);
        b_3.setOnDismissListener(d -> {
            f = false;
            y.remove(this);
        });
        b_3.show();
        f = true;
        y.add(this);
    }

    /** Dismisses the dialog; it leaves the list y when the window reports the dismissal. */
    public void c() {
        if (b_3 != null && b_3.isShowing()) {
            b_3.dismiss();
        }
        f = false;
    }
}
