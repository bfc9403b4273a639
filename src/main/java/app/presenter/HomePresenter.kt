/*
 * Routes ResultDispatcher results to an ExposureCallback view: error strings go to onError, and
 * object results are matched by request code to product types, a loan list or an exposed product.
 */
package app.presenter

import android.content.Context
import app.init.ResultDispatcher
import app.view.ExposureCallback
import com.lee.module_common.net.BaseResponse
import com.zendelia.youxin.entity.ExposureProductInfo
import com.zendelia.youxin.response.LoanListResponse
import com.zendelia.youxin.response.ProductTypesResponse

class HomePresenter(val context: Context?, private val homeView: ExposureCallback):
    ResultDispatcher(context){
    override fun onStringResult(code: Int, subCode: Int, message: String) {
        homeView.onError(message)
    }

    override fun onObjectResult(response: Any?, requestCode: Int) {
        // Each code expects one response type; a response of the wrong type, or any other code, is
        // dropped with no callback.
        when(requestCode){
            1001 -> {
                if (response is ProductTypesResponse) {
                    homeView.onProductTypesList(response.data)
                }
            }
            1002 -> {
                if (response is LoanListResponse) {
                    // The list sits one level down, in response.data.data.
                    homeView.onLoanList(response.data.data)
                }
            }
            1003 -> {
                if(response is BaseResponse<*>){
                    val data = response.data
                    if(data is ExposureProductInfo)
                        homeView.onExposureProduct(data)
                }
            }
        }
    }

}
