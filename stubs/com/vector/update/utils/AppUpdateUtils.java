// Stand-in for the update-app library (com.vector.update): AppUpdateUtils, whether the app is in the foreground.
package com.vector.update.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class AppUpdateUtils {
    private AppUpdateUtils() {
    }

    /** True when this app's process is the one in the foreground. */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
