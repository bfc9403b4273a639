/*
 * Lifecycle callbacks that keep YOCApplication.currentActivity pointing at the activity most
 * recently created or resumed, which ServiceCodeRouter reads when it launches the login screen.
 * The field is cleared only when the activity being destroyed is the tracked one and is finishing.
 */
package app.webview;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zendelia.youxin.app.YOCApplication;

/**
 * 跟踪当前正在显示的 Activity。
 */

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public final YOCApplication application;

    public ActivityTracker(YOCApplication application) {
        super();
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        application.currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) { /* Ignored. */ }

    @Override
    public void onActivityResumed(Activity activity) {
        application.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) { /* Ignored. */ }

    @Override
    public void onActivityStopped(Activity activity) { /* Ignored. */ }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { /* Ignored. */ }

    @Override
    public void onActivityDestroyed(Activity activity) {
        final Activity current = application.currentActivity;
        // A destroy that is not finishing, such as a configuration change, keeps the reference,
        // and the recreated instance then replaces it in onActivityCreated. Destroying any other
        // activity leaves the tracked one untouched.
        if (current != null && current == activity && current.isFinishing()) {
            application.currentActivity = null;
        }
    }
}
