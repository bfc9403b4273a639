/*
 * Forwards a result to LoansPresenter.dispatch tagged 1001, which its onObjectResult reads as a
 * ProductTypesResponse.
 */
package app.presenter;

import app.network.ResultCallback;

public final class LoansRequestCallback implements ResultCallback {
    public final LoansPresenter presenter;

    public LoansRequestCallback(LoansPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(boolean isString, Object messgeOrResult, int code) {
        presenter.dispatch(isString, messgeOrResult, code, 1001);
    }
}
