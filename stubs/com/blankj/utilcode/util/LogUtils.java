// Stand-in for blankj utilcode: LogUtils, writes to android.util.Log tagged with the calling class.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    /**
     * Writes a bare Log line; utilcode's LogUtils adds a bordered header with thread and caller.
     */
    public static void d(Object... contents) {
        Log.d(tag(), message(contents));
    }

    public static void e(Object... contents) {
        Log.e(tag(), message(contents));
    }

    /** The simple name of the class that called d/e. */
    private static String tag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String className = stack.length > 2 ? stack[2].getClassName() : LogUtils.class.getName();
        String simple = className.substring(className.lastIndexOf('.') + 1);
        int inner = simple.indexOf('$');
        return inner > 0 ? simple.substring(0, inner) : simple;
    }

    private static String message(Object[] contents) {
        if (contents == null) {
            return "null";
        }
        if (contents.length == 1) {
            return String.valueOf(contents[0]);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            if (i > 0) {
                sb.append('\n');
            }
            sb.append("args[").append(i).append("] = ").append(contents[i]);
        }
        return sb.toString();
    }
}
