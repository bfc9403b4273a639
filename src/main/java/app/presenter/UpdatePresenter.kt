/*
 * Checks for an app update and routes dispatched results to an UpdateCallback view. checkUpdate
 * queries the app info service and feeds the Retrofit outcome into dispatch with code 1001.
 * onObjectResult then reports either an available update or a failure, and codes 1002 to 1004
 * deliver treaty check or abbreviation lookup data.
 */
package app.presenter

import android.content.Context
import app.init.ResultDispatcher
import app.network.ResultCallback
import app.network.RetrofitCallback
import app.view.UpdateCallback
import com.lee.module_common.net.BaseResponse
import com.zendelia.youxin.entity.FindByAbbrBean
import com.zendelia.youxin.entity.IsCheckTreatyBean
import com.zendelia.youxin.entity.UpdateAppInfo
import com.zendelia.youxin.net.YocService

class UpdatePresenter(private val context: Context, private val updateView:UpdateCallback):
    ResultDispatcher(context) {

    override fun onStringResult(code: Int, subCode: Int, message: String) {
        updateView.onFailure(message,code)
    }

    fun checkUpdate() {
        YocService.getInstance().api(context).getAppInfoByName()
            .enqueue(RetrofitCallback(ResultCallback{ success, response, requestCode ->
                this.dispatch(success,response,requestCode,1001)
            }))
    }

    override fun onObjectResult(response: Any?, requestCode: Int) {
        when(requestCode){
            1001 -> {
                // The safe cast sends a null response, or one that is not a BaseResponse, to the
                // failure branch instead of throwing.
                val result = response as? BaseResponse<*>
                val data = result?.data
                if(data is UpdateAppInfo){
                    updateView.onUpdateAvailable(data)
                }else{
                    // The code passed to onFailure here is the request code 1001, not an error
                    // code.
                    updateView.onFailure("暂无版本更新", requestCode)
                }
            }
            // Codes 1002 and 1003 share one handler, and both expect IsCheckTreatyBean.
            1002,1003 -> {
                if(response is BaseResponse<*>){
                    val data = response.data
                    if(data is IsCheckTreatyBean)
                        updateView.onTreatyChecked(data)
                }
            }
            1004 -> {
                if(response is BaseResponse<*>){
                    val data = response.data
                    if(data is FindByAbbrBean)
                        updateView.onAbbrFound(data)
                }
            }
        }
    }
}
