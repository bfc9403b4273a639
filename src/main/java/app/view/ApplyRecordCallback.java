/*
 * Receives either the loaded ApplyRecordBean list or an error message.
 */
package app.view;

import com.zendelia.youxin.entity.ApplyRecordBean;

import java.util.List;

public interface ApplyRecordCallback {
     void onApplyRecordList(List<ApplyRecordBean> loanBeans);
     void onError(String msg);
}
