/*
 * Applies a tapped city-grid cell to the holder's filter state, then notifies the search manager
 * to start, relabels menu 0 with the cell text and resets the menu.
 */
package com.melbeza.steel.hrd.supplier;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

class CityItemClickListener implements View.OnClickListener {
    /**
     * Holder reference
     */
    final SupplierFilterAdapter.CityViewHolder holder;

    CityItemClickListener(SupplierFilterAdapter.CityViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        TextView textView = (TextView) view;
        String text = textView.getText().toString();
        // Tag "0" marks a province's whole-province cell, and its one-character prefix is cut, so
        // "全X" sets province X only. Other cells carry their group name as the tag and set both
        // province and city.
        if (TextUtils.equals((String) textView.getTag(), "0")) {
            // select all
            text = text.substring(1, text.length());
            holder.filterHelper.setProvince(text);
        } else {
            // region in province
            holder.filterHelper.setProvince((String) textView.getTag());
            holder.filterHelper.setCity(text);
        }
        holder.filterCallback.notifyStart();
        // notify parent
        holder.filterCallback.updateMenu(0, text);
        holder.filterCallback.resetMenu();
    }
}
