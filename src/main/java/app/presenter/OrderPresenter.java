/*
 * Passes the user's apply records to an ApplyRecordCallback view. A result tagged 1001 carrying an
 * OrderListResponse with a non-null list goes to onApplyRecordList, and error messages go to
 * onError.
 */
package app.presenter;

import android.content.Context;

import app.init.ResultDispatcher;
import app.view.ApplyRecordCallback;

import com.zendelia.youxin.entity.ApplyRecordBean;
import com.zendelia.youxin.response.OrderListResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class OrderPresenter extends ResultDispatcher {
    public final ApplyRecordCallback orderView;
    public final Context context;

    public OrderPresenter(Context context, ApplyRecordCallback orderView) {
        super(context);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }

        if (orderView == null) {
            Intrinsics.checkNotNullParameter(orderView, "orderView");
            throw null;
        }

        this.context = context;
        this.orderView = orderView;
    }

    @Override
    public void onStringResult(int code, int errorCode, String message) {
        if (message == null) {
            Intrinsics.checkNotNullParameter(message, "message");
            throw null;
        }

        orderView.onError(message);
    }

    @Override
    public void onObjectResult(Object result, int code) {
        // Case 1001 ends without a break, so any case added after it would also run for 1001.
        switch (code) {
            case 1001:
                // The outer data object must be present, and only the inner list is checked.
                // Unlike MineFunctionPresenter, a wrong type or a null list here is dropped
                // without telling the view.
                if (result instanceof OrderListResponse
                        && ((OrderListResponse) result).data.data != null) {
                    List<ApplyRecordBean> data = ((OrderListResponse) result).data.data;
                    Intrinsics.checkNotNullExpressionValue(data, "result.data.data");
                    orderView.onApplyRecordList(data);
                }
        }
    }
}
