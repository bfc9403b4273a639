package app.adapter;

import android.content.Context;
import android.graphics.Typeface;

import com.xinxinqianbao.hide.R;

/**
 * Tab title whose weight and color change with selection; both states use size 16.
 */
public class ColorTitleView extends j.a.a.a.e.a.d.a {

    public Context context;

    public ColorTitleView(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public void c(int index, int totalCount) {
        setTextSize(16);
        setTypeface(Typeface.DEFAULT_BOLD);
        setSelectedColor(f.h.f.a.b(context, R.color.color_007BFF));
    }

    @Override
    public void a(int index, int totalCount) {
        setTextSize(16);
        setTypeface(Typeface.DEFAULT);
        setNormalColor(f.h.f.a.b(context, R.color.color_222222));
    }
}
