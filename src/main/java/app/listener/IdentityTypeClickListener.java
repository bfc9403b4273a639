/*
 * Handles a choice in the identity screen's popup list. The chosen entry is written into tvCard or
 * tvWld, depending on the isCard flag, and then the popup is closed.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.ui.ids.ViewIds;
import com.zendelia.youxin.activity.IdentityAuth2Activity;

import androidx.appcompat.widget.ListPopupWindow;

import java.util.List;

public final class IdentityTypeClickListener implements AdapterView.OnItemClickListener {

    public final IdentityAuth2Activity activity;
    public final boolean isCard;
    /**
     * The clicked position indexes this list directly, so its order must match the popup's.
     * Entries are cast to CharSequence.
     */
    public final List items;

    public IdentityTypeClickListener(IdentityAuth2Activity activity, boolean isCard, List items){
        this.activity = activity;
        this.isCard = isCard;
        this.items = items;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        TextView textView;
        if (this.isCard) {
            textView = (TextView) activity.findCachedView(ViewIds.tvCard);
        } else {
            textView = (TextView) activity.findCachedView(ViewIds.tvWld);
        }

        textView.setText((CharSequence) this.items.get(position));
        // The popup is read from the activity at click time, so whichever popup the activity holds
        // now gets dismissed.
        ListPopupWindow popupWindow = activity.popupWindow;

        popupWindow.dismiss();
    }
}
