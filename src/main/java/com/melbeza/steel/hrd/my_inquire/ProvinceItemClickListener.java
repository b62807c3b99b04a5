/*
 * Passes a click on a province row to the adapter's ItemClickCallback with the position captured
 * at bind time, and does nothing when no callback is set.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

class ProvinceItemClickListener implements View.OnClickListener {
    final ProvinceAdapter adapter;
    final int position;

    ProvinceItemClickListener(ProvinceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickCallback != null) {
            adapter.itemClickCallback.onItemClick(v, position);
        }
    }
}
