/*
 * Click handler that makes the owning recommendation fragment collapse its sort panel, whichever
 * view was clicked.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.view.View;

class CloseFilterListener implements View.OnClickListener {
    final RecommendSupplierFragment owner;

    CloseFilterListener(RecommendSupplierFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hideSortPanel();
    }
}
