package app.presenter;

import app.network.ResultCallback;

public final class PagedForwarder1001 implements ResultCallback {
    public final ProductPresenter presenter;

    public PagedForwarder1001(ProductPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Tags results with 1001 for ProductPresenter's routing.
     */
    @Override
    public final void onResult(boolean isString, Object messgeOrResult, int code) {
        presenter.dispatch(isString, messgeOrResult, code, 1001);
    }
}
