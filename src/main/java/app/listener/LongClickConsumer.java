/*
 * A long-click listener that returns true to consume every long press, shared through one
 * instance.
 */
package app.listener;

import android.view.View;

public final class LongClickConsumer implements View.OnLongClickListener {

    public static final LongClickConsumer instance = new LongClickConsumer();

    @Override
    public final boolean onLongClick(View it) {
        return true;
    }
}
