/*
 * Feeds the order screen's tab strip. The tab count and text come from the activity's tab titles,
 * and each title view gets a click listener bound to its index.
 */
package app.listener;

import android.content.Context;

import app.adapter.ColorTitleView;

import com.zendelia.youxin.activity.OrderActivity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public final class OrderNavigatorAdapter extends CommonNavigatorAdapter {

    public final OrderActivity activity;

    public OrderNavigatorAdapter(OrderActivity activity){
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Read on every call, so the count follows the activity's current list.
        return activity.getTabTitles().size();
    }

    /**
     * One title per tab name; a tap selects it and shows that tab's orders.
     */
    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTitleView titleView = new ColorTitleView(context);
        titleView.setText(activity.getTabTitles().get(index));
        // The listener keeps this adapter to reach the activity when tapped.
        titleView.setOnClickListener(new TabClickListener(this, index));
        return titleView;
    }

}
