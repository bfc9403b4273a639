/*
 * Fetches paged loan product lists and passes the results to a ProductListCallback view. loadLoans
 * builds the query map and sends it through YocService with a LoansForwarder1002, whose tag 1002
 * comes back into onObjectResult. Tag 1001 carries product type lists instead. Failures arrive as
 * a message in onStringResult and go to the view's onError.
 */
package app.presenter;

import android.content.Context;

import app.init.ResultDispatcher;
import app.view.ProductListCallback;

import com.zendelia.youxin.entity.LoanInfo;
import com.zendelia.youxin.entity.ProductTypesInfo;
import com.zendelia.youxin.net.YocService;
import com.zendelia.youxin.response.LoanListResponse;
import com.zendelia.youxin.response.ProductTypesResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LoansPresenter extends ResultDispatcher {
    public final ProductListCallback loansView;
    public final Context context;

    public LoansPresenter(Context context, ProductListCallback loansView) {
        super(context);

        if (loansView == null) {
            Intrinsics.checkNotNullParameter(loansView, "loansView");
            throw null;
        }

        this.context = context;
        this.loansView = loansView;
    }

    /**
     * Static form of loadLoans with optional arguments, where a set bit in defaultsMask replaces
     * that argument with its default before the instance method runs.
     */
    public static void loadLoans(LoansPresenter loansPresenter, int currentPage, int pageSize, String id, String mold, int defaultsMask) {
        // bit 2 marks pageSize as left at its default
        if ((defaultsMask & 2) != 0) {
            // For example, mask 2 with pageSize 20 sends pageSize 5, while mask 0 keeps 20.
            pageSize = 5;
        }

        loansPresenter.loadLoans(currentPage, pageSize, id, mold);
    }

    /**
     * id must not be null. mold is put into the map exactly as given.
     */
    public final void loadLoans(int currentPage, int pageSize, String id, String mold) {
        if (id == null) {
            Intrinsics.checkNotNullParameter(id, "id");
            throw null;
        }

        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("id", id);
        // Page numbers go out as decimal strings, so currentPage 3 becomes "3".
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("mold", mold);

        YocService.Companion.getInstance().getTextProTypes(this.context, params, new LoansForwarder1002(this));
    }

    @Override
    public void onStringResult(int code, int errorCode, String message) {
        if (message == null) {
            Intrinsics.checkNotNullParameter(message, "message");
            throw null;
        }

        loansView.onError(message);
    }

    @Override
    public void onObjectResult(Object result, int code) {
        switch (code) {
            case 1001:
                // A result of any other type under this tag is dropped with no call to the view.
                if (result instanceof ProductTypesResponse) {
                    List<ProductTypesInfo> data = ((ProductTypesResponse) result).data;
                    Intrinsics.checkNotNullExpressionValue(data, "result.data");
                    loansView.onProductTypesList(data);
                }
                break;
            case 1002:
                if (result instanceof LoanListResponse) {
                    // Unwraps the nested page object to reach the list, and the list itself must
                    // not be null.
                    List<LoanInfo> data = ((LoanListResponse) result).data.data;
                    Intrinsics.checkNotNullExpressionValue(data, "result.data.data");
                    loansView.onLoanList(data);
                }
                break;
        }
    }
}
