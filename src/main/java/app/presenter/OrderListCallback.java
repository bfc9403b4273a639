/*
 * Forwards a result to OrderPresenter.dispatch tagged 1001, the single code whose
 * OrderListResponse its onObjectResult passes to the view.
 */
package app.presenter;

import app.network.ResultCallback;

public final class OrderListCallback implements ResultCallback {
    public final OrderPresenter presenter;

    public OrderListCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(boolean isString, Object messgeOrResult, int code) {
        presenter.dispatch(isString, messgeOrResult, code, 1001);
    }
}
