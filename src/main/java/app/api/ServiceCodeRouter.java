/*
 * Registered with ARouter under /user/service/code to react to server result codes. When code
 * 10004 arrives and an activity is tracked, it clears the session and opens the login screen from
 * that activity. It relies on ActivityTracker keeping YOCApplication.currentActivity current, and
 * init needs no setup.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.session.SessionManager;
import app.settings.ResultProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendelia.youxin.activity.LoginActivity;
import com.zendelia.youxin.app.YOCApplication;

@Route(path = "/user/service/code")
public final class ServiceCodeRouter implements ResultProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public void onResultCode(int code) {
        // Every other code is ignored.
        if (code == 10004) {
            // With no tracked activity there is nothing to start from, so nothing happens and the
            // session is also left in place.
            if (YOCApplication.instance.currentActivity != null) {
                SessionManager.clear();
                Activity activity = YOCApplication.instance.currentActivity;
                Intent intent = new Intent(activity, LoginActivity.class);
                // Clear-task takes effect only with new-task: the logged-in screens are all closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        }
    }
}
