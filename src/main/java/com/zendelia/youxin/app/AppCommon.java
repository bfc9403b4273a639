package com.zendelia.youxin.app;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.zendelia.youxin.entity.UserInfo;

public final class AppCommon {
    public static final Companion Companion = new Companion();
    public static final String IS_CHECK_TREATY = "is_check_treaty";
    public static final String SP_USER = "SP_USER";
    public static final String IMAGE_ADDRESS = "image_address";
    public static final String FILTER_VALUE = "filter_value";
    public static final String IS_OPEN_TREATY = "is_open_treaty";

    public static final class Companion {
        public final UserInfo getUserInfo() {
            // Falls back to the JSON of a default UserInfo when SP_USER is unset, so a fresh
            // install still yields a non-null object to deserialize.
            return GsonUtils.fromJson(SPStaticUtils.getString(SP_USER, GsonUtils.toJson(new UserInfo())), UserInfo.class);
        }

        /**
         * The key is the user's phone followed by IS_OPEN_TREATY, so each account has its own
         * state. For example, phone "138" gives "138is_open_treaty". Unset reads as 1.
         */
        public final int getOpenTreatyState() {
            StringBuilder key = new StringBuilder();
            return SPStaticUtils.getInt(key.append(getUserInfo().getUserPhone()).append(IS_OPEN_TREATY).toString(), 1);
        }

        public final String getFilterValue() {
            // Returns "-1" when no filter has been stored.
            return SPStaticUtils.getString(FILTER_VALUE, "-1");
        }

        /**
         * Uses the same per-phone key as getOpenTreatyState, so writes and reads must both happen
         * under the same logged-in user.
         */
        public final void setOpenTreatyState(int state) {
            StringBuilder key = new StringBuilder();
            SPStaticUtils.put(key.append(getUserInfo().getUserPhone()).append(IS_OPEN_TREATY).toString(), state);
        }

        public final String getImageAddress() {
            return SPStaticUtils.getString(IMAGE_ADDRESS, "");
        }

        /**
         * Stores the filter value read back by getFilterValue, as its decimal text.
         */
        public final void setFilterValue(int value) {
            SPStaticUtils.put(FILTER_VALUE, String.valueOf(value));
        }

        /**
         * Marks the startup update check as finished, whether or not an update was offered.
         */
        public final void onUpdateChecked() {
            updateChecked = true;
        }

        private boolean updateChecked;

        private Companion() {
        }
    }

    // Static forms of the Companion's members for Kotlin callers, which reach the nested class
    // and not the Companion field when they write AppCommon.Companion.

    public static UserInfo getUserInfo() {
        return Companion.getUserInfo();
    }

    public static int getOpenTreatyState() {
        return Companion.getOpenTreatyState();
    }

    public static void setOpenTreatyState(int state) {
        Companion.setOpenTreatyState(state);
    }

    /**
     * The mold sent with product and order requests is the stored filter value.
     */
    public static String getMold() {
        return Companion.getFilterValue();
    }

    public static void setFilterValue(int value) {
        Companion.setFilterValue(value);
    }

    /**
     * Base address that relative image paths are resolved against.
     */
    public static String getImageAddress() {
        return Companion.getImageAddress();
    }

    public static void onUpdateChecked() {
        Companion.onUpdateChecked();
    }
}
