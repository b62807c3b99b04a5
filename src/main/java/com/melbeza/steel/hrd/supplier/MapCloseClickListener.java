/*
 * Closes the supplier details map screen by finishing the activity on any click of the view it is
 * attached to.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

class MapCloseClickListener implements View.OnClickListener {
    /**
     * Activity reference
     */
    final SupplierDetailsMapActivity activity;

    MapCloseClickListener(SupplierDetailsMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
