package com.zendelia.youxin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lee.module_common.base.BaseApplication;

/**
 * A countdown kept under a key. The owner stores the time of the last send under the key (in the
 * preferences file of the same name, see ViewUtils.putPreference); when the owner starts again
 * within the countdown, for example after being re-created, the countdown resumes with the time
 * left. The countdown stops when the owner is destroyed.
 */
public class CountDownHelper implements DefaultLifecycleObserver {

    public interface Listener {
        /** Called about once a second with the whole seconds left, rounded up. */
        void onTick(long remaining);

        /** Called when no countdown runs; isFirstTime is true when nothing was sent yet. */
        void onFinish(boolean isFirstTime);
    }

    public final String key;
    private final Listener listener;
    private final long millis;
    private CountDownTimer timer;

    public CountDownHelper(Listener listener, long millis, String key) {
        this.listener = listener;
        this.millis = millis;
        this.key = key;
    }

    /** Starts the full countdown, replacing one that runs. */
    public void startCountDown() {
        start(millis);
    }

    private void start(long duration) {
        cancel();
        // A second tick interval; the previous timer is cancelled first so two never tick
        // together.
        timer = new CountDownTimer(duration, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up: 59001ms left shows 60, exactly 59000ms shows 59.
                listener.onTick((millisUntilFinished + 999L) / 1000L);
            }

            @Override
            public void onFinish() {
                // Cleared so a later onStart can check the stored time again.
                timer = null;
                listener.onFinish(false);
            }
        };
        timer.start();
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** The stored last send time in millis, 0 when none is stored or it is not a number. */
    private long lastSendTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        try {
            // Stored as a string; an absent key parses as 0, meaning nothing was sent.
            return Long.parseLong(sp.getString(key, "0"));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // A running countdown is left as is rather than restarted on each start.
        if (timer != null) {
            return;
        }
        // A fragment owner is not a Context, so the application context reads the same preferences
        // file.
        Context context = owner instanceof Context ? (Context) owner : BaseApplication.getContext();
        long last = lastSendTime(context);
        // For example millis 60000 and a send 20s ago give 40000ms left, resumed as 40.
        long left = last + millis - System.currentTimeMillis();
        // left above millis means a send time in the future (e.g. the clock moved back); that
        // counts as finished.
        if (last > 0 && left > 0 && left <= millis) {
            start(left);
        } else {
            // isFirstTime is true only when no send time is stored or it failed to parse.
            listener.onFinish(last <= 0);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        cancel();
        // Removed so the helper no longer receives this owner's lifecycle events.
        owner.getLifecycle().removeObserver(this);
    }
}
