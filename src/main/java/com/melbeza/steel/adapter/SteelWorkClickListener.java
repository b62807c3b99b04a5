/*
 * Click handler for one GpSteelWorkAdapter row. On click it passes the bound model's name to the
 * adapter's selection listener, if one is set at that moment.
 */
package com.melbeza.steel.adapter;

import android.view.View;

import com.melbeza.steel.hrd.ordermanager.model.GPSteelWorkModel;

class SteelWorkClickListener implements View.OnClickListener {
    final GpSteelWorkAdapter adapter;
    final GPSteelWorkModel model;

    SteelWorkClickListener(GpSteelWorkAdapter adapter, GPSteelWorkModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onSelected(model.getName());
        }
    }
}
