/*
 * Shows the soft keyboard on the product-name screen each time the view this listener is attached
 * to is clicked.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.View;

class ProductNameClickListener implements View.OnClickListener {

    final DemandOrderProductNameV2Activity activity;

    ProductNameClickListener(DemandOrderProductNameV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSoftKeyboard();
    }
}
