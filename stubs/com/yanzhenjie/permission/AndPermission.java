// Stand-in for AndPermission: entry point, AndPermission.with(context).runtime().permission(...).onGranted(..).onDenied(..).start().
package com.yanzhenjie.permission;

import android.content.Context;

public final class AndPermission {
    private final Context context;

    private AndPermission(Context context) {
        this.context = context;
    }

    public static AndPermission with(Context context) {
        return new AndPermission(context);
    }

    /** Runtime (dangerous) permissions. */
    public RuntimeRequest runtime() {
        return new RuntimeRequest(context);
    }
}
