package app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Reads the version of the installed app.
 */
public final class VersionUtils {

    private VersionUtils() {
    }

    /**
     * The app's versionCode from its package info, or 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From Android 9 versionCode is deprecated; the int cast keeps only the low 32 bits of
            // the long code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return (int) info.getLongVersionCode();
            }
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Only reached if the app's own package cannot be found; callers get 0 instead of an
            // exception.
            return 0;
        }
    }
}
