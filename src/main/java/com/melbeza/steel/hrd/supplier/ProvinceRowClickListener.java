package com.melbeza.steel.hrd.supplier;

import android.view.View;

class ProvinceRowClickListener implements View.OnClickListener {
    /**
     * Holder reference
     */
    final SupplierListAdapter3.CityViewHolder holder;
    /**
     * Adapter reference
     */
    final SupplierListAdapter3 adapter;

    ProvinceRowClickListener(SupplierListAdapter3.CityViewHolder holder, SupplierListAdapter3 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // toggle expand/collapse
        if (holder.cityGrid.getVisibility() == View.GONE) {
            holder.expand();
        } else {
            holder.collapse();
        }
    }
}
