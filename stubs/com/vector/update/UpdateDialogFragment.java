// Stand-in for the update-app library (com.vector.update): UpdateDialogFragment, the update dialog's views and state that UpdateDownloadCallback drives. Nothing in the app shows it.
package com.vector.update;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import app.util.AppInstallHelper;

import java.io.File;

public class UpdateDialogFragment {
    /** Set once dismissed; download callbacks leave the views alone afterwards. */
    public boolean m_3;
    /** Download progress, hidden until the download starts. */
    public ProgressBar m0;
    /** The update button. */
    public Button k0;
    /** The update on offer. */
    public UpdateAppBean l0;
    /** Host activity. */
    public Activity v0;

    /** Download finished on a forced update: the button comes back to install the file. */
    public void R0(File file) {
        m0.setVisibility(View.GONE);
        k0.setVisibility(View.VISIBLE);
        k0.setOnClickListener(v -> AppInstallHelper.installApk(v0, file));
    }

    /** Closes the dialog. */
    public void K0() {
        L0(false, false);
    }

    /** Marks the dialog closed. */
    public void L0(boolean allowStateLoss, boolean fromDismissListener) {
        m_3 = true;
    }
}
