package app.presenter;

import app.network.ResultCallback;

public final class ProductForwarder1002 implements ResultCallback {
    public final LoginPresenter presenter;

    public ProductForwarder1002(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Forwards with code 1002 for LoginPresenter's routing.
     */
    @Override
    public final void onResult(boolean isString, Object messgeOrResult, int code) {
        presenter.dispatch(isString, messgeOrResult, code, 1002);
    }
}
