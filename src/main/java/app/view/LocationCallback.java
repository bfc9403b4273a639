/*
 * Receives either the ListByLocationBean list or an error message.
 */
package app.view;

import com.zendelia.youxin.entity.ListByLocationBean;

import java.util.List;

public interface LocationCallback {
     void onLocationList(List<ListByLocationBean> loanBeans);
     void onError(String msg);
}
