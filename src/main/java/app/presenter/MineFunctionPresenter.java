/*
 * Loads the menu entries for a screen location and hands them to a LocationCallback view. A result
 * tagged 1001 that holds a FunctionResponse with a list goes to onLocationList, and error messages
 * go to onError.
 */
package app.presenter;

import android.content.Context;

import app.init.ResultDispatcher;
import app.view.LocationCallback;

import com.zendelia.youxin.entity.ListByLocationBean;
import com.zendelia.youxin.response.FunctionResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MineFunctionPresenter extends ResultDispatcher {
    public final LocationCallback mineFunView;
    public final Context context;

    public MineFunctionPresenter(Context context, LocationCallback mineFunView) {
        super(context);
        if (mineFunView == null) {
            Intrinsics.checkNotNullParameter(mineFunView, "mineFunView");
            throw null;
        }

        this.context = context;
        this.mineFunView = mineFunView;
    }

    @Override
    public void onStringResult(int code, int errorCode, String message) {
        if (message == null) {
            Intrinsics.checkNotNullParameter(message, "message");
            throw null;
        }

        mineFunView.onError(message);
    }

    @Override
    public void onObjectResult(Object result, int code) {
        // A null result throws before any tag is checked.
        if (result == null) {
            Intrinsics.checkNotNullParameter(result, "result");
            throw null;
        }

        switch (code) {
            case 1001:
                if (result instanceof FunctionResponse) {
                    List<ListByLocationBean> data = ((FunctionResponse) result).data;
                    // A wrong type or a null list both fall through to the fixed not-configured
                    // message below, so the view always hears back on tag 1001.
                    if (data != null) {
                        Intrinsics.checkNotNullExpressionValue(data, "result.data");
                        mineFunView.onLocationList(data);
                        // Returning here skips that fallback error.
                        return;
                    }
                }

                mineFunView.onError("未配置功能菜单！");
                break;
        }
    }
}
