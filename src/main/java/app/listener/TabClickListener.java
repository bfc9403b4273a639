/*
 * Handles a tap on an order tab: it moves the indicator to that tab, then asks the activity to
 * show that tab's content.
 */
package app.listener;

import android.view.View;

import app.ui.ids.ViewIds;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public final class TabClickListener implements View.OnClickListener {

    public final OrderNavigatorAdapter host;
    public final int position;

    public TabClickListener(OrderNavigatorAdapter host, int position){
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        MagicIndicator indicator = (MagicIndicator) this.host.activity.findCachedView(ViewIds.magicIndicator);
        int index = this.position;
        IPagerNavigator navigator = indicator.getNavigator();
        // A navigator may not be attached yet; in that case the indicator is skipped.
        if (navigator != null) {
            navigator.onPageSelected(index);
        }

        // This runs whether or not a navigator exists, so the content always follows the tap.
        this.host.activity.showTab(this.position);
    }
}
