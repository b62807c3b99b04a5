/*
 * Click handler that makes the owning recommendation fragment open its map. The clicked view is
 * not inspected.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final RecommendSupplierFragment owner;

    RefreshClickListener(RecommendSupplierFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openMap();
    }
}
