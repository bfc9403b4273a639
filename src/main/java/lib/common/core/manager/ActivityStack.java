package lib.common.core.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈：BaseActivity 创建时加入、销毁时移除，可一次关闭全部页面。
 */
public final class ActivityStack {

    /**
     * Holds strong references; a page stays listed until remove or finishAll.
     */
    private static final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open page, e.g. on logout before the login page is opened.
     */
    public static void finishAll() {
        // Loops over a copy, so a remove during finish cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptied at once, so later remove calls for these pages find nothing.
        activities.clear();
    }
}
