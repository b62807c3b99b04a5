/*
 * Submits the product-name search on every editor action, whatever the action ID or key event.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.KeyEvent;
import android.widget.TextView;

class ProductNameEditorActionListener implements TextView.OnEditorActionListener {

    final DemandOrderProductNameV2Activity activity;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        this.activity.onSearchSubmit();
        // Returning false leaves the action unconsumed, so the TextView's default handling for it
        // still runs.
        return false;
    }

    ProductNameEditorActionListener(DemandOrderProductNameV2Activity activity) {
        this.activity = activity;
    }
}
