/*
 * Receives user info, app config, a plain message string, an error message, or a finished signal
 * with no arguments.
 */
package app.view;

import com.zendelia.youxin.entity.AppConfigInfo;
import com.zendelia.youxin.entity.UserInfo;

public interface UserCallback {
     void onUserInfo(UserInfo mUserInfo);
     void onError(String msg);
     void onAppConfig(AppConfigInfo data);
     void onFinished();
     void onMessage(String mString);

}
