// Stand-in for androidx.core: ContextCompat, resource lookups through the given context's theme.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ContextCompat {
    private ContextCompat() {
    }

    /**
     * Context.getColor needs API 23; the real ContextCompat also serves older levels.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
