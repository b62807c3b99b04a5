/*
 * Forwards the selected header tab's position to the holder's current listener, which is read at
 * selection time.
 */
package com.melbeza.steel.hrd.supplier.detail;

import com.melbeza.steel.libview.pickerview.view.TabLayout;

/**
 * tab切换逻辑
 */
class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final SupplierHeaderViewHolder holder;

    public TabSelectedListener(SupplierHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // While no listener is set, selection is ignored. Reselecting a tab or leaving one never
        // notifies.
        if (holder.listener != null) {
            holder.listener.onTabSelected(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
