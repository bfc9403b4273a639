/*
 * Passes each network result to LoginPresenter.dispatch with its flag, value and code unchanged,
 * plus the fixed value 1003.
 */
package app.presenter;

import app.network.ResultCallback;

public final class UserInfoCallback implements ResultCallback {
    public final LoginPresenter presenter;

    public UserInfoCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(boolean isString, Object messgeOrResult, int code) {
        presenter.dispatch(isString, messgeOrResult, code, 1003);
    }
}
