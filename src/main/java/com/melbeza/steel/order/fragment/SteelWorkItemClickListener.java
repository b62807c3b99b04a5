package com.melbeza.steel.order.fragment;

import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

class SteelWorkItemClickListener implements OnItemClickListener {
    final SteelFactoryFragment host;

    SteelWorkItemClickListener(SteelFactoryFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Single choice: the selection is replaced by the tapped entry and reported, then the page
        // closes.
        host.selectedWorks.clear();
        host.selectedWorks.add(host.steelWorks.get(position));

        if (host.selectListener != null) {
            host.selectListener.onSteelWorksSelected(host.selectedWorks);
        }
        host.dismissSelf();
    }

    @Override
    public void onItemLongClick(View view, int position) {}
}
