/*
 * Toggles a province row's city grid open or closed when its header row is tapped, using the
 * grid's visibility as the current state.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

class ProvinceRowClickListener implements View.OnClickListener {
    /**
     * Holder reference
     */
    final SupplierFilterAdapter.CityViewHolder holder;
    /**
     * Adapter reference
     */
    final SupplierFilterAdapter adapter;

    ProvinceRowClickListener(SupplierFilterAdapter.CityViewHolder holder, SupplierFilterAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // toggle expand/collapse
        if (holder.cityGrid.getVisibility() == View.GONE) {
            // Only GONE counts as collapsed; the next bindCities call works out expand or collapse
            // again from the filter and overrides this toggle.
            holder.expand();
        } else {
            holder.collapse();
        }
    }
}
