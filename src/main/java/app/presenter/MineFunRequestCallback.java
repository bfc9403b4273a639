/*
 * Forwards a result to MineFunctionPresenter.dispatch tagged 1001, the only code its
 * onObjectResult handles, as a FunctionResponse menu list.
 */
package app.presenter;

import app.network.ResultCallback;

public final class MineFunRequestCallback implements ResultCallback {
    public final MineFunctionPresenter presenter;

    public MineFunRequestCallback(MineFunctionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(boolean isString, Object messgeOrResult, int code) {
        presenter.dispatch(isString, messgeOrResult, code, 1001);
    }
}
