package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded APK to the system package installer.
 */
public final class AppInstallHelper {

    /**
     * Must equal the authority of the app's FileProvider declared in the manifest, or
     * getUriForFile throws.
     */
    public static final String AUTHORITY = "com.xinxinqianbao.hide.fileProvider";

    private AppInstallHelper() {
    }

    /**
     * The install intent for file: from Android 7 on the file is shared through the app's
     * FileProvider with read permission granted, before that as a file:// uri.
     */
    public static Intent getInstallIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because context may be a non-Activity context, from which startActivity requires
        // a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    public static void installApk(Context context, File file) {
        context.startActivity(getInstallIntent(context, file));
    }
}
