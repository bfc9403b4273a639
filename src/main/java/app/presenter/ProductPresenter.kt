/*
 * Fetches product records and passes dispatched results to a ProductRecordCallback view.
 * loadProducts sends the parameter map through the shared service, and the Retrofit callback feeds
 * the outcome into dispatch tagged 1002. The result then reaches onObjectResult as a
 * ProductRecordBean, while code 1001 expects a LoanProductInfo instead.
 */
package app.presenter

import android.content.Context
import app.init.ResultDispatcher
import app.network.ResultCallback
import app.network.RetrofitCallback
import app.view.ProductRecordCallback
import com.lee.module_common.net.BaseResponse
import com.zendelia.youxin.entity.LoanProductInfo
import com.zendelia.youxin.entity.ProductRecordBean
import com.zendelia.youxin.net.YocService
import androidx.collection.ArrayMap

class ProductPresenter(val context: Context, private val productView: ProductRecordCallback): ResultDispatcher(context) {
    override fun onStringResult(code: Int, subCode: Int, message: String) {
        productView.onError(message)
    }

    /**
     * The map goes to applyTextPro as given, and the fixed code 1002 is what ties its result back
     * to onProductRecord.
     */
    fun loadProducts(stringMap: ArrayMap<String, String>) {
        YocService.getInstance().api(context).applyTextPro(stringMap)
            .enqueue(RetrofitCallback(ResultCallback { success, result, requestCode ->
                this.dispatch(success,result,requestCode,1002)
            }))
    }

    override fun onObjectResult(response: Any?, requestCode: Int) {
        when(requestCode){
            1001 -> {
                if(response is BaseResponse<*>){
                    val data = response.data
                    if (data is LoanProductInfo) {
                        productView.onLoanProduct(data)
                    }
                }
            }
            // Data of any type other than ProductRecordBean is ignored without a callback.
            1002 -> {
                if(response is BaseResponse<*>){
                    val data = response.data
                    if (data is ProductRecordBean) {
                        productView.onProductRecord(data)
                    }
                }
            }
        }

    }
}
