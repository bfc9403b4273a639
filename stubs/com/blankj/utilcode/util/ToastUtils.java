// Stand-in for blankj utilcode: ToastUtils, shows a real android.widget.Toast on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lee.module_common.base.BaseApplication;

public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(CharSequence text, Object... args) {
        show(text, args, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text, Object... args) {
        show(text, args, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, Object[] args, int duration) {
        CharSequence message = text == null ? "null"
                : (args != null && args.length > 0 ? String.format(text.toString(), args) : text);
        // Each call makes a new Toast; utilcode cancels the one showing before the next.
        Runnable show = () -> Toast.makeText(BaseApplication.getContext(), message, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
