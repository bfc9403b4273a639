// Stand-in for the update-app library (com.vector.update): UpdateDialogFragment, the update dialog with its download button and progress bar.
package com.vector.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.update.DownloadServiceHelper;
import app.update.UpdateDownloadCallback;
import app.util.AppInstallHelper;

import java.io.File;

@SuppressWarnings("deprecation")
public class UpdateDialogFragment extends DialogFragment {
    /** Set once dismissed; download callbacks leave the views alone afterwards. */
    public boolean m_3;
    /** Download progress, hidden until the download starts. */
    public ProgressBar m0;
    /** The update button. */
    public Button k0;
    /** The update on offer; set by whoever shows the dialog. */
    public UpdateAppBean l0;
    /** Host activity. */
    public Activity v0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        v0 = getActivity();
        m0 = new ProgressBar(v0, null, android.R.attr.progressBarStyleHorizontal);
        m0.setVisibility(View.GONE);
        k0 = new Button(v0);
        k0.setText("立即更新");
        k0.setOnClickListener(v -> DownloadServiceHelper.bindAndDownload(v0, l0, new UpdateDownloadCallback(this)));
        LinearLayout layout = new LinearLayout(v0);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(m0);
        layout.addView(k0);
        setCancelable(!l0.isConstraint());
        return new AlertDialog.Builder(v0).setTitle("发现新版本").setView(layout).create();
    }

    /** Download finished on a forced update: the button comes back as "install" for the file. */
    public void R0(File file) {
        m0.setVisibility(View.GONE);
        k0.setVisibility(View.VISIBLE);
        k0.setText("安装");
        k0.setOnClickListener(v -> AppInstallHelper.installApk(v0, file));
    }

    /** Closes the dialog. */
    public void K0() {
        L0(false, false);
    }

    /** Closes the dialog once; fromDismissListener: it is already closing, only mark it. */
    public void L0(boolean allowStateLoss, boolean fromDismissListener) {
        if (m_3) {
            return;
        }
        m_3 = true;
        if (!fromDismissListener) {
            if (allowStateLoss) {
                dismissAllowingStateLoss();
            } else {
                dismiss();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        L0(true, true);
        super.onDismiss(dialog);
    }
}
