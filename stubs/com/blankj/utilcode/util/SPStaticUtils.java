// Stand-in for blankj utilcode: SPStaticUtils, key/value storage in the app's default utilcode SharedPreferences file.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lee.module_common.base.BaseApplication;

public final class SPStaticUtils {
    /** File name of the default preferences, as utilcode names it. */
    private static final String NAME = "spUtils";

    private SPStaticUtils() {
    }

    private static SharedPreferences sp() {
        Context context = BaseApplication.getContext();
        if (context == null) {
            throw new IllegalStateException("SPStaticUtils used before the application was created");
        }
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
