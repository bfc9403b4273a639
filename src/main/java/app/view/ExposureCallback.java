/*
 * Receives the results of exposure loading as separate calls: a LoanInfo list, a ProductTypesInfo
 * list, one ExposureProductInfo, or an error message.
 */
package app.view;

import com.zendelia.youxin.entity.ExposureProductInfo;
import com.zendelia.youxin.entity.LoanInfo;
import com.zendelia.youxin.entity.ProductTypesInfo;

import java.util.List;

public interface ExposureCallback {
     void onLoanList(List<LoanInfo> loanBeans);
     void onProductTypesList(List<ProductTypesInfo> productTypesBeans);
     void onExposureProduct(ExposureProductInfo exposureProductInfo);
     void onError(String msg);
}
