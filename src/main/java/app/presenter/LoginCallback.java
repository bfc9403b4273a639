/*
 * Forwards a result to LoginPresenter.dispatch tagged 1001, apart from SmsCodeCallback's 1002 and
 * AppConfigCallback's 1004.
 */
package app.presenter;

import app.network.ResultCallback;

public final class LoginCallback implements ResultCallback {
    public final LoginPresenter presenter;

    public LoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(boolean isString, Object messgeOrResult, int code) {
        presenter.dispatch(isString, messgeOrResult, code, 1001);
    }
}
