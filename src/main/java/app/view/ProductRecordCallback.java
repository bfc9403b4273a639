/*
 * Receives a ProductRecordBean, a LoanProductInfo, or an error message as separate outcomes.
 */
package app.view;

import com.zendelia.youxin.entity.LoanProductInfo;
import com.zendelia.youxin.entity.ProductRecordBean;

public interface ProductRecordCallback {

    void onProductRecord(ProductRecordBean mProductRecordBean);
    void onError(String msg);
    void onLoanProduct(LoanProductInfo info);
}
