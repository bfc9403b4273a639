package app.presenter;

import app.network.ResultCallback;

public final class ProductForwarder1004 implements ResultCallback {
    public final LoginPresenter presenter;

    public ProductForwarder1004(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Forwards with code 1004 for LoginPresenter's routing.
     */
    @Override
    public final void onResult(boolean isString, Object messgeOrResult, int code) {
        presenter.dispatch(isString, messgeOrResult, code, 1004);
    }
}
