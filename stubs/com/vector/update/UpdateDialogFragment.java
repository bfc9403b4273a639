// Stand-in for the update-app library (com.vector.update): UpdateDialogFragment, the update dialog's views and state that UpdateDownloadCallback drives. Nothing in the app shows it.
package com.vector.update;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import app.util.AppInstallHelper;

import java.io.File;

public class UpdateDialogFragment {
    /** Download progress, hidden until the download starts. */
    public ProgressBar mNumberProgressBar;
    public Button mUpdateOkButton;
    /** The update on offer. */
    public UpdateAppBean mUpdateApp;
    /** Host activity. */
    public Activity mActivity;
    private boolean removing;

    /** True once dismissed; download callbacks leave the views alone afterwards. */
    public boolean isRemoving() {
        return removing;
    }

    /** Download finished on a forced update: the button comes back to install the file. */
    public void showInstallBtn(File file) {
        mNumberProgressBar.setVisibility(View.GONE);
        mUpdateOkButton.setVisibility(View.VISIBLE);
        mUpdateOkButton.setOnClickListener(v -> AppInstallHelper.installApk(mActivity, file));
    }

    public void dismissAllowingStateLoss() {
        // This only sets the flag, while a DialogFragment would also close its window.
        removing = true;
    }

    public void dismiss() {
        removing = true;
    }
}
