package common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lee.module_common.base.BaseApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Small helpers of the network layer: URL encoding, the app's version and manifest meta-data.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * URL-encodes text as UTF-8 form data, e.g. "a=1&b" becomes "a%3D1%26b".
     */
    public static String urlEncode(String text) {
        // null becomes "" instead of reaching URLEncoder.
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch only satisfies the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The version name of the installed app, sent as the API version; "" when it cannot be read.
     */
    public static String getApiVersion() {
        Context context = BaseApplication.getContext();
        try {
            // Flag 0 requests no extra package data. versionName can still be null.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The value of the application's manifest meta-data under key, as text; "" when absent.
     */
    public static String getConfigValue(String key) {
        Context context = BaseApplication.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return "";
            }
            Object value = metaData.get(key);
            // Non-text meta-data comes back as its String.valueOf text, so an integer 5 gives "5".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
