/*
 * Forwards the loan-list result requested by LoansPresenter.loadLoans to dispatch tagged 1002, the
 * case that onObjectResult unpacks as a LoanListResponse.
 */
package app.presenter;

import app.network.ResultCallback;

public final class LoansForwarder1002 implements ResultCallback {
    public final LoansPresenter presenter;

    public LoansForwarder1002(LoansPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(boolean isString, Object messgeOrResult, int code) {
        presenter.dispatch(isString, messgeOrResult, code, 1002);
    }
}
