/*
 * Opens the create-order screen when clicked, using the search result activity it was built with
 * as both the launch context and the starting activity.
 */
package com.melbeza.steel.hrd.demand;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;

class CreateOrderClickListener implements View.OnClickListener {

    final GrabOrderSearchResultActivity activity;

    CreateOrderClickListener(GrabOrderSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Activity host = this.activity;
        host.startActivity(new Intent(host, DemandOrderCreateV2Activity.class));
    }
}
