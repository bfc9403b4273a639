// Stand-in for kongzue dialog: BaseDialog, the shared state of every dialog (list of live dialogs, shown flag, host, window).
package com.kongzue.dialog.util;

import android.app.Activity;
import android.app.Dialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseDialog {
    /** The activity the latest dialog was built on. */
    public static WeakReference<Activity> newContext;
    /** Every dialog that has been shown and not yet dismissed. */
    public static List<BaseDialog> dialogList = new ArrayList<>();

    public boolean isShow;
    /** Host activity. */
    public WeakReference<Activity> context;
    /** The window this dialog shows in. */
    public Dialog dialog;

    protected BaseDialog(Activity activity) {
        context = new WeakReference<>(activity);
        newContext = new WeakReference<>(activity);
    }

    /** Builds the platform dialog for this one. */
    protected abstract Dialog build(Activity activity);

    /** Shows the dialog, unless its activity is gone or finishing. */
    protected void showDialog() {
        Activity activity = context == null ? null : context.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = build(activity);
        dialog.setOnDismissListener(d -> {
            isShow = false;
            dialogList.remove(this);
        });
        dialog.show();
        isShow = true;
        dialogList.add(this);
    }

    /** Dismisses the dialog; it leaves dialogList when the window reports the dismissal. */
    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        isShow = false;
    }
}
