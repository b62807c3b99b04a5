/*
 * Binds a list of AreaInfo.AreaDataBean entries to text rows in the filter_city_item layout. Each
 * row shows the entry's text and is marked selected when the entry is selected. Recycled row views
 * are reused when given.
 */
package com.melbeza.steel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.model.AreaInfo;

import java.util.List;

public class AreaAdapter extends BaseAdapter {

    Context context;
    List<AreaInfo.AreaDataBean> areas;

    public AreaAdapter(Context context, List<AreaInfo.AreaDataBean> areas) {
        this.context = context;
        this.areas = areas;
    }

    @Override public Object getItem(final int position) {
        return null;
    }

    @Override public long getItemId(final int position) {
        return (long)position;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null, or this throws.
        return areas.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.filter_city_item, parent, false);
        }
        AreaInfo.AreaDataBean areaDataBean = areas.get(position);
        TextView textView = (TextView) convertView.findViewById(R.id.text);
        textView.setText(areaDataBean.getText());
        // Both branches set the flag explicitly because a recycled view keeps the selected state
        // from the row it last showed.
        if (areaDataBean.isSelected()) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }

        return convertView;
    }

}
