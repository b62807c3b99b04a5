/*
 * Leaves the search screen, recording a cancel event only in product mode before finishing with
 * the current search type.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class SearchExitClickListener implements View.OnClickListener {

    final SupplierSearchActivity activity;
    SearchExitClickListener(SupplierSearchActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.isProductSelected()) {
            UmengTracker.trackProductSearchCancel();
        }
        activity.finishWithSearchType();
    }
}
