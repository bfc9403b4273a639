package app.update;

import android.app.Activity;
import android.view.View;

import com.vector.update.UpdateDialogFragment;
import com.vector.update.service.DownloadService;

import app.util.AppInstallHelper;

import java.io.File;

/**
 * Forwards download events to the dialog fragment it was built with.
 */
public class UpdateDownloadCallback implements DownloadService.DownloadCallback {
    public final UpdateDialogFragment fragment;

    public UpdateDownloadCallback(UpdateDialogFragment fragment) {
        this.fragment = fragment;
    }

    // Ignored.
    @Override
    public void setMax(long totalSize) {

    }

    // Download started: shows the progress bar.
    @Override
    public void onStart() {
        // Every UI callback here does nothing while the fragment is being removed.
        if (!fragment.isRemoving()) {
            fragment.mNumberProgressBar.setVisibility(View.VISIBLE);
            fragment.mUpdateOkButton.setVisibility(View.GONE);
        }
    }

    // Download finished.
    @Override
    public boolean onFinish(File file) {
        if (!fragment.isRemoving()) {
            if (fragment.mUpdateApp.isConstraint()) {
                fragment.showInstallBtn(file);
            } else {
                fragment.dismissAllowingStateLoss();
            }
        }
        // Always returns true, whichever branch ran.
        return true;
    }

    // Download progress, as a fraction of 1.
    @Override
    public void onProgress(float progress, long totalSize) {
        if (!fragment.isRemoving()) {
            // Converts a fraction in 0..1 to a percent, for example 0.456 becomes 46 of a maximum
            // of 100.
            fragment.mNumberProgressBar.setProgress(Math.round(progress * 100.0f));
            fragment.mNumberProgressBar.setMax(100);
        }
    }

    // Download failed: closes the dialog.
    @Override
    public void onError(String error) {
        if (!fragment.isRemoving()) {
            fragment.dismissAllowingStateLoss();
        }
    }

    // Installs the downloaded file; returns false when there is no activity.
    @Override
    public boolean onInstallAppAndAppOnForeground(File file) {
        // The dialog is dismissed before installing, and only when the update is not forced.
        if (!fragment.mUpdateApp.isConstraint()) {
            fragment.dismiss();
        }
        Activity activity = fragment.mActivity;
        if (activity != null) {
            AppInstallHelper.installApk(activity, file);
            return true;
        }
        // Without an activity, nothing is installed.
        return false;
    }
}
