/*
 * Declares drawable IDs as static int constants; only ic_back is a blank final, which the static
 * block sets.
 */
package app.resource;

public final class DrawableRes {
    public static final int ic_cancel = 2131558405;
    public static final int ic_launcher = 2131558426;
    public static final int ic_launcher_round = 2131558427;
    public static final int qmui_icon_notify_done = 2131558472;
    public static final int qmui_icon_notify_error = 2131558473;
    public static final int qmui_icon_notify_info = 2131558474;
    public static final int refresh = 2131558475;
    /**
     * Not a compile-time constant, so readers load it from this class at run time.
     */
    public static final int ic_back;

    static {
        ic_back = 2131558404;
    }
}
