// Stand-in for AndPermission: a runtime permission request; asks for the missing permissions and reports granted or refused.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.tbruyelle.rxpermissions3.RxPermissionsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RuntimeRequest {
    private final Context context;
    private String[] permissions = new String[0];
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    RuntimeRequest(Context context) {
        this.context = context;
    }

    public RuntimeRequest permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public RuntimeRequest onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public RuntimeRequest onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        List<String> all = Arrays.asList(permissions);
        // AndPermission asks from any Context through its own transparent activity, while this
        // stub can ask only when the context is an Activity.
        if (!(context instanceof Activity)) {
            // Without an activity nobody can be asked: what is not held yet counts as refused.
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            report(all, missing);
            return;
        }
        Activity activity = (Activity) context;
        List<String> missing = RxPermissionsFragment.missing(activity, permissions);
        if (missing.isEmpty()) {
            report(all, missing);
            return;
        }
        RxPermissionsFragment.of(activity).request(missing).subscribe(refused -> report(all, refused));
    }

    private void report(List<String> all, List<String> refused) {
        if (refused.isEmpty()) {
            if (granted != null) {
                granted.onAction(all);
            }
        } else if (denied != null) {
            denied.onAction(refused);
        }
    }
}
