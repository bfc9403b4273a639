/*
 * Application-wide activity callback that runs ARouter's parameter injection for each created
 * activity that implements RoutableActivity, and ignores every other lifecycle event. It only
 * takes effect once registered with the Application, and injection happens when the platform
 * reports the activity's creation.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 监听页面的生命周期，为可注入的页面注入路由参数
 */
public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Activities without the marker interface are skipped, so only marked pages get their
        // routed extras written into their annotated fields.
        if(activity instanceof RoutableActivity)
            ARouter.getInstance().inject(activity);// 注入路由参数

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
