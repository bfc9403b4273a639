/*
 * Sets up the application when the process starts: it stores itself in the static instance,
 * registers an ActivityTracker for activity lifecycle callbacks, selects the iOS dialog style, and
 * discards dialog state held in BaseDialog's static fields.
 */
package com.zendelia.youxin.app;

import android.app.Activity;
import android.content.Context;

import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.lee.module_common.base.BaseApplication;

import app.webview.ActivityTracker;

import java.util.ArrayList;

public class YOCApplication extends BaseApplication {

    public Activity currentActivity = null;

    public static YOCApplication instance;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate()
    {
        // Set before super.onCreate(), so instance is already non-null while the base class sets
        // up.
        instance = this;

        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityTracker(this));

        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;

        // 移除前一个旧的BaseDialog实例（防止累计）
        for (BaseDialog dialog : BaseDialog.dialogList) {
            if (dialog.isShow) {
                dialog.doDismiss();
                if (dialog.context != null) {
                    dialog.context.clear();
                }
                dialog.dialog = null;
            }
        }
        // The old list is replaced, so dialogs that were not showing are dropped without
        // doDismiss.
        BaseDialog.dialogList = new ArrayList<>();
        if (BaseDialog.newContext != null) {
            BaseDialog.newContext.clear();
        }


    }
}
