/*
 * Forwards a result to HomePresenter.dispatch tagged 1002, while ProductTypesCallback feeds the
 * same presenter with tag 1001.
 */
package app.presenter;

import app.network.ResultCallback;

public final class LoanListCallback implements ResultCallback {
    public final HomePresenter presenter;

    public LoanListCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(boolean isString, Object messgeOrResult, int code) {
        presenter.dispatch(isString, messgeOrResult, code, 1002);
    }
}
