package com.melbeza.steel.hrd.supplier;

import android.view.View;

/**
 * Hands clicks on the screen's views to FindSupplierActivity.onClick.
 */
class SupplierViewClickListener implements View.OnClickListener {
    final FindSupplierActivity activity;

    SupplierViewClickListener(FindSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
