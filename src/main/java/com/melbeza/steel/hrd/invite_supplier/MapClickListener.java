/*
 * Click handler that asks the owning recommendation fragment to open its search, regardless of
 * which view fired it.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.view.View;

class MapClickListener implements View.OnClickListener {
    final RecommendSupplierFragment owner;

    MapClickListener(RecommendSupplierFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openSearch();
    }
}
