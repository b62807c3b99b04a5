package com.melbeza.steel.order.fragment;

import android.view.View;

import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;

class SteelWorkRemoveListener implements View.OnClickListener {
    final SteelFactoryFragment host;
    final SteelWorkInfo info;

    SteelWorkRemoveListener(SteelFactoryFragment host, SteelWorkInfo info) {
        this.host = host;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Nothing is removed if info is no longer selected, but the list is still redrawn and
        // renderSelected(false) still runs.
        host.selectedInfos.remove(info);
        host.adapter.notifyDataSetChanged();
        host.renderSelected(false);
    }
}
