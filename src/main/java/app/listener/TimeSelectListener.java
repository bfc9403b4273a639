/*
 * Handles a pick in the product detail time popup by copying the chosen entry into etTime and then
 * closing the popup.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.ui.ids.ViewIds;
import com.zendelia.youxin.activity.ProductDetailActivity;

import androidx.appcompat.widget.ListPopupWindow;

import java.util.List;

public final class TimeSelectListener implements AdapterView.OnItemClickListener {

    public final ProductDetailActivity activity;
    /**
     * Indexed by the clicked position, so its order must match the popup's list. Entries are cast
     * to CharSequence.
     */
    public final List times;

    public TimeSelectListener(ProductDetailActivity activity, List times){
        this.activity = activity;
        this.times = times;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        TextView timeView = (TextView) activity.findCachedView(ViewIds.etTime);
        timeView.setText((CharSequence) this.times.get(position));
        // The popup is read from the activity at click time and dismissed after the text is set.
        ListPopupWindow popupWindow = activity.popupWindow;

        popupWindow.dismiss();
    }

}
