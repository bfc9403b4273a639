package app.listener;

import com.zendelia.youxin.activity.OrderActivity;

/**
 * Navigator adapter that keeps the order screen so its tabs can reach it.
 */
public final class OrderNavigatorAdapter extends j.a.a.a.e.a.a.a {

    public final OrderActivity activity;

    public OrderNavigatorAdapter(OrderActivity activity){
        this.activity = activity;
    }

}
