/*
 * Click handler that toggles the owning fragment's sort panel, reading its sortExpanded flag to
 * decide whether to show or hide it.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.view.View;

class FilterToggleListener implements View.OnClickListener {
    final RecommendSupplierFragment owner;

    FilterToggleListener(RecommendSupplierFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.sortExpanded) {
            owner.showSortPanel();
        } else {
            owner.hideSortPanel();
        }
    }
}
