package app.update;

import android.app.Activity;

import com.vector.update.UpdateDialogFragment;
import com.vector.update.service.DownloadService;

import app.util.AppInstallHelper;

import java.io.File;

/**
 * Forwards download events to the dialog fragment it was built with.
 */
public class UpdateDownloadCallback implements DownloadService.b {
    public final UpdateDialogFragment fragment;

    public UpdateDownloadCallback(UpdateDialogFragment fragment) {
        this.fragment = fragment;
    }

    // Ignored.
    @Override
    public void c(long totalSize) {

    }

    // Download started: shows the progress bar.
    @Override
    public void a() {
        UpdateDialogFragment fragment = this.fragment;
        // Every UI callback here does nothing while fragment.m_3 is set.
        if (!fragment.m_3) {
            fragment.m0.setVisibility(0);
            this.fragment.k0.setVisibility(8);
        }
    }

    // Download finished.
    @Override
    public boolean b(File file) {
        UpdateDialogFragment fragment = this.fragment;
        if (!fragment.m_3) {
            if (fragment.l0.isConstraint()) {
                this.fragment.R0(file);
            } else {
                this.fragment.K0();
            }
        }
        // Always returns true, whichever branch ran.
        return true;
    }

    // Download progress, as a fraction of 1.
    @Override
    public void d(float progress, long totalSize) {
        UpdateDialogFragment fragment = this.fragment;
        if (!fragment.m_3) {
            // Converts a fraction in 0..1 to a percent, for example 0.456 becomes 46 of a maximum
            // of 100.
            fragment.m0.setProgress(Math.round(progress * 100.0f));
            this.fragment.m0.setMax(100);
        }
    }

    // Download failed: closes the dialog.
    @Override
    public void f(String error) {
        if (!this.fragment.m_3) {
            this.fragment.K0();
        }
    }

    // Installs the downloaded file; returns false when there is no activity.
    @Override
    public boolean e(File file) {
        // L0 runs before installing, and only when l0 is not a constraint.
        if (!this.fragment.l0.isConstraint()) {
            this.fragment.L0(false, false);
        }
        Activity activity = this.fragment.v0;
        if (activity != null) {
            AppInstallHelper.installApk(activity, file);
            return true;
        }
        // When v0 is null, nothing is installed.
        return false;
    }
}
