package app.presenter;

import app.network.ResultCallback;

public final class PresenterForwarder1001 implements ResultCallback {
    public final HomePresenter presenter;

    public PresenterForwarder1001(HomePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Tags results of this presenter's request with code 1001 so dispatch can route them.
     */
    @Override
    public final void onResult(boolean isString, Object messgeOrResult, int code) {
        presenter.dispatch(isString, messgeOrResult, code, 1001);
    }
}
