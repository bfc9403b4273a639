/*
 * A pager tab title that styles itself on selection: bold when selected, plain when not, always at
 * 16 sp. Both colors come from app resources through the context kept at construction.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;

import com.xinxinqianbao.hide.R;

public class ColorTitleView extends net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView {

    public Context context;

    public ColorTitleView(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The text size is set in both states, so switching tabs changes only weight and color.
        setTextSize(16);
        setTypeface(Typeface.DEFAULT_BOLD);
        setSelectedColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_007BFF));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(16);
        setTypeface(Typeface.DEFAULT);
        setNormalColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_222222));
    }
}
