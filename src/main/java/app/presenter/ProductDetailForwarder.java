/*
 * Forwards a network result unchanged to ProductPresenter.dispatch, adding the fixed tag 1001 as
 * the final argument.
 */
package app.presenter;

import app.network.ResultCallback;

public final class ProductDetailForwarder implements ResultCallback {
    public final ProductPresenter presenter;

    public ProductDetailForwarder(ProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(boolean isString, Object messgeOrResult, int code) {
        presenter.dispatch(isString, messgeOrResult, code, 1001);
    }
}
