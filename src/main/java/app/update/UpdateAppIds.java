/*
 * Three fixed int constants, written as literals rather than read from R.
 */
package app.update;

public final class UpdateAppIds {
    public static final int lib_update_app_close = 2131558468;
    public static final int lib_update_app_top_bg = 2131558469;
    public static final int lib_update_app_update_icon = 2131558470;
}
