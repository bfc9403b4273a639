/*
 * Receives update info, a FindByAbbrBean, a treaty check result, or a failure with a message and
 * an integer code.
 */
package app.view;

import com.zendelia.youxin.entity.FindByAbbrBean;
import com.zendelia.youxin.entity.IsCheckTreatyBean;
import com.zendelia.youxin.entity.UpdateAppInfo;

public interface UpdateCallback {
     void onUpdateAvailable(UpdateAppInfo updateAppInfo);
     void onAbbrFound(FindByAbbrBean bean);
     void onTreatyChecked(IsCheckTreatyBean bean);
     void onFailure(String message, int code);
}
