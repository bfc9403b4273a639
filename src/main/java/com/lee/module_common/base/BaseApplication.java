package com.lee.module_common.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import app.init.AnalyticsInit;
import app.init.CrashReportInit;
import app.init.DefaultInterceptorInit;
import app.init.PushInit;
import app.lifecycle.ActivityLifecycleListener;
import app.settings.AppConfig;

/**
 * 应用基类：保存应用上下文，从清单的 meta-data 读取应用配置，并创建各初始化组件。
 */
public class BaseApplication extends Application {

    /**
     * 应用上下文
     */
    public static Context context;

    public PushInit pushInit;
    public CrashReportInit crashReportInit;
    public AnalyticsInit analyticsInit;
    public DefaultInterceptorInit interceptorInit;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so anything created below can already use getContext.
        context = getApplicationContext();

        // Runs before the routers and initializers are created, so AppConfig already holds
        // manifest values for them.
        readConfig();

        ARouter.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener());

        pushInit = new PushInit(this);
        crashReportInit = new CrashReportInit(this);
        analyticsInit = new AnalyticsInit(this);
        interceptorInit = new DefaultInterceptorInit(this);
    }

    /**
     * Reads AppConfig from the manifest meta-data: APP_ID, DEBUG_ENABLED (defaults to the
     * debuggable flag), API_BASE_URL and H5_BASE_URL (defaults to API_BASE_URL). A missing key
     * keeps the current value.
     */
    private void readConfig() {
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Set before reading meta-data so it has a value even when no meta-data exists.
        AppConfig.debugEnabled = debuggable;
        Bundle metaData;
        try {
            // Without GET_META_DATA the metaData bundle is null.
            metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            metaData = null;
        }
        if (metaData == null) {
            // No meta-data: the other AppConfig fields keep their values.
            return;
        }
        AppConfig.appId = metaData.getInt("APP_ID", AppConfig.appId);
        // Uses the debuggable flag, not the current value, when the key is absent.
        AppConfig.debugEnabled = metaData.getBoolean("DEBUG_ENABLED", debuggable);
        AppConfig.baseUrl = metaData.getString("API_BASE_URL", AppConfig.baseUrl);
        // appChannel is the prefix of the H5 pages (WebUrls); without its own key the pages are
        // served from the API host.
        AppConfig.appChannel = metaData.getString("H5_BASE_URL", AppConfig.baseUrl);
    }
}
