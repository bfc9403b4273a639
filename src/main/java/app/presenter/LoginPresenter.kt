/*
 * Forwards ResultDispatcher results to a UserCallback view by mapping request codes to user info,
 * completion, a message string or app config; string results go to onError.
 */
package app.presenter

import android.content.Context
import app.init.ResultDispatcher
import app.view.UserCallback
import com.lee.module_common.net.BaseResponse
import com.zendelia.youxin.entity.AppConfigInfo
import com.zendelia.youxin.entity.UserInfo

class LoginPresenter(val context: Context,private val loginView:UserCallback):ResultDispatcher(context) {
    override fun onStringResult(code: Int, subCode: Int, message: String) {
        loginView.onError(message)
    }

    override fun onObjectResult(response: Any?, requestCode: Int) {
        // For 1001, 1003 and 1004, the response must be a BaseResponse whose data has the expected
        // type, otherwise nothing is called.
        when(requestCode){
            1001 -> {
                if(response is BaseResponse<*>){
                    val data = response.data
                    if(data is UserInfo)
                        loginView.onUserInfo(data)
                }
            }
            // Code 1002 ignores the response, so even a null response calls onFinished.
            1002 -> loginView.onFinished()
            1003 -> {
                if(response is BaseResponse<*>){
                    val data = response.data
                    if(data is String)
                        loginView.onMessage(data)
                }
            }
            1004 -> {
                if(response is BaseResponse<*>){
                    val data = response.data
                    if (data is AppConfigInfo) {
                        loginView.onAppConfig(data)
                    }
                }
            }
        }
    }

}
