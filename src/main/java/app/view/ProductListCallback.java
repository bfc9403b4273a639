/*
 * Receives a LoanInfo list and a ProductTypesInfo list as separate results, or an error message.
 */
package app.view;

import com.zendelia.youxin.entity.LoanInfo;
import com.zendelia.youxin.entity.ProductTypesInfo;

import java.util.List;

public interface ProductListCallback {
     void onLoanList(List<LoanInfo> loanBeans);
     void onProductTypesList(List<ProductTypesInfo> productTypesBeans);
     void onError(String msg);
}
