/*
 * Picking a steel work replaces any earlier selection with that single entry, reports it to the
 * selection listener if one is set, and closes the page.
 */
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
        host.selectedInfos.clear();
        // The position indexes displayInfos directly.
        host.selectedInfos.add(host.displayInfos.get(position));

        if (host.selectionListener != null) {
            host.selectionListener.onSelected(host.selectedInfos);
        }
        host.dismissSelf();
    }

    @Override
    public void onItemLongClick(View view, int position) {}
}
