/*
 * Shows a splash screen for two seconds, then opens the login screen when the stored user's phone
 * is empty, or the main screen otherwise, and finishes itself. The delay runs on a Handler held by
 * the activity, and onDestroy clears its pending work.
 */
package com.zendelia.youxin.activity;

import android.content.Intent;
import android.os.Handler;

import com.lee.module_common.base.BaseActivity;
import com.xinxinqianbao.hide.R;
import com.zendelia.youxin.app.AppCommon;

import app.match.CaseInsensitiveMatcher;

public final class WelcomeActivity extends BaseActivity {
    private final Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public Boolean showTitleBar() {
        return false;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onEvent(CaseInsensitiveMatcher matcher) {
    }

    @Override
    public void initView() {
        // The Handler is created with the activity, so the Runnable runs on the main thread after
        // 2000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The user info is read when the delay ends, not when the splash opens.
                String userPhone = AppCommon.Companion.getUserInfo().getUserPhone();
                boolean isEmpty = userPhone.length() == 0;

                Intent intent = isEmpty ? new Intent(WelcomeActivity.this, LoginActivity.class) : new Intent(WelcomeActivity.this, MainActivity.class);
                WelcomeActivity.this.startActivity(intent);
                // Finishing takes the splash off the back stack, so going back from the next
                // screen does not return here.
                WelcomeActivity.this.finish();
            }
        }, 2000L);


    }

    @Override
    public void initTitle() {
    }

    // Leaving the splash early (back) drops the pending switch to the next screen.
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
