/*
 * Click listener that sends every click on its view to the detail activity's onOfferClick.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

class GrabOrderClickListener implements View.OnClickListener {
    final GrabOrderDetailActivityV2 activity;

    GrabOrderClickListener(GrabOrderDetailActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onOfferClick();
    }
}
