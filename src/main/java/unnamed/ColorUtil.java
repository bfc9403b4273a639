package unnamed;

import androidx.core.content.ContextCompat;

import com.lee.module_common.base.BaseApplication;

/**
 * Resolves color resources against the application context.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    /**
     * The color value of the resource, e.g. R.color.blue, as an ARGB int.
     */
    public static int getColor(int res) {
        // Uses the application context, so theme-dependent colors resolve against the app theme
        // rather than an activity's.
        return ContextCompat.getColor(BaseApplication.getContext(), res);
    }
}
