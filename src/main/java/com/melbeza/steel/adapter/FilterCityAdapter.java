/*
 * Lists filter names as selectable text rows for an AdapterView. It shows at most the first three
 * while collapsed, which is the default, and all of them once expanded. Each row's selected state
 * mirrors FilterInfo.isSelected, and an optional fixed-height mode forces each bound row's text
 * view to 40dp. The two flags are plain setters, and neither refreshes the list.
 */
package com.melbeza.steel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.model.FilterInfo;
import com.melbeza.steel.libutils.utils.DensityUtils;

import java.util.List;

public class FilterCityAdapter extends BaseAdapter {

    private Context context;

    private List<FilterInfo> filters;

    private boolean collapsed = true;

    private boolean fixedHeight = false;

    public FilterCityAdapter(Context context, List<FilterInfo> filters) {
        this.context = context;
        this.filters = filters;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /**
     * Changes only the flag. getCount reflects it the next time the AdapterView asks, so callers
     * refresh the list themselves.
     */
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    @Override public Object getItem(final int position) {
        return null;
    }

    @Override public long getItemId(final int position) {
        return (long)position;
    }

    @Override
    public int getCount() {
        // Collapsed with five filters gives 3, collapsed with two gives 2, and expanded with five
        // gives 5.
        return collapsed ? Math.min(3, filters.size()) : filters.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.filter_city_item, parent, false);
        }
        FilterInfo filterInfo = filters.get(position);
        TextView textView = (TextView) convertView.findViewById(R.id.text);
        textView.setText(filterInfo.getName());
        if (filterInfo.isSelected()) {
            textView.setSelected(true);
        } else {
            // Set in both branches because recycled views keep their old selected state.
            textView.setSelected(false);
        }

        //固定条目高度为40dp
        if (fixedHeight) {
            // The cast requires the text view's parent in filter_city_item to be a LinearLayout.
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            // 40dp is converted to pixels for the current screen density, so the pixel height
            // differs between devices.
            linearLayoutParams.height = DensityUtils.dp2px(context, 40.0F);
        }
        return convertView;
    }

    public void setFixedHeight(boolean fixedHeight) {
        this.fixedHeight = fixedHeight;
    }
}
