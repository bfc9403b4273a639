/*
 * Supplies text rows for a dropdown from a string list that the caller assigns to items after
 * construction. Row views are reused through a holder kept in the view tag, and the divider under
 * the last row is hidden.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xinxinqianbao.hide.R;

import java.util.List;

public class SpinnerAdapter extends BaseAdapter {
    public final Context context;
    public List<String> items;

    public SpinnerAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows show until items is set.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // No item or id is looked up here; callers must read the list themselves by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is offered. Its child views are looked up
        // once and kept in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.identity_spiner_text_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.label = convertView.findViewById(R.id.textViewCustom);
            viewHolder.divider = convertView.findViewById(R.id.line_common);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.label.setText(items.get(position));
        // Visibility is set in both branches because a recycled row may carry the other state.
        // With 3 items, only position 2 hides its divider.
        if (position == items.size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView label;
        public View divider;
    }

}
