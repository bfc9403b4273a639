// Stand-in for blankj utilcode: DeviceUtils, the Wi-Fi MAC address and a stable per-install device id.
package com.blankj.utilcode.util;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.lee.module_common.base.BaseApplication;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

public final class DeviceUtils {
    private static final String KEY_UDID = "KEY_UDID";

    private DeviceUtils() {
    }

    /** The hardware address of wlan0 as aa:bb:..., or "" when there is none. */
    public static String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    sb.append(String.format("%02x:", b));
                }
                return sb.substring(0, sb.length() - 1);
            }
        } catch (Exception ignored) {
            // no readable interface
        }
        return "";
    }

    /** Derived from ANDROID_ID when there is one, else random; kept in SharedPreferences once made. */
    @SuppressLint("HardwareIds")
    public static String getUniqueDeviceId() {
        String saved = SPStaticUtils.getString(KEY_UDID, null);
        if (saved != null) {
            return saved;
        }
        String androidId = Settings.Secure.getString(
                BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        UUID uuid = androidId != null && !androidId.isEmpty() && !"9774d56d682e549c".equals(androidId)
                ? UUID.nameUUIDFromBytes(androidId.getBytes()) : UUID.randomUUID();
        String id = uuid.toString().replace("-", "");
        SPStaticUtils.put(KEY_UDID, id);
        return id;
    }
}
