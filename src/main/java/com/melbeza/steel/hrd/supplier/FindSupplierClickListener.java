/*
 * Each click toggles the supplier screen between map and list mode, and the activity handles the
 * whole switch.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

class FindSupplierClickListener implements View.OnClickListener {
    /**
     * Activity reference
     */
    final FindSupplierActivity activity;

    FindSupplierClickListener(FindSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleMapListMode();
    }
}
