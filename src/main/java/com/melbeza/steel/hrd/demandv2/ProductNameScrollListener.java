/*
 * Hides the soft keyboard as soon as the user starts dragging the list. Settling and idle states
 * are ignored, so scrolls the code starts itself leave the keyboard as it is.
 */
package com.melbeza.steel.hrd.demandv2;

import androidx.recyclerview.widget.RecyclerView;

class ProductNameScrollListener extends RecyclerView.OnScrollListener {

    final DemandOrderProductNameV2Activity activity;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.hideSoftKeyboard();
        }
    }

    ProductNameScrollListener(DemandOrderProductNameV2Activity activity) {
        super();
        this.activity = activity;
    }
}
