/*
 * Click handler that logs the customer-service tracking event, then starts CustomerServiceActivity
 * from the host view's activity; it keeps no state besides the host reference.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class BuyerCustomerServiceClickListener implements View.OnClickListener {
    final BuyerMineView host;

    BuyerCustomerServiceClickListener(BuyerMineView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackCustomerServiceClick();
        Intent intent = new Intent(host.activity, CustomerServiceActivity.class);
        host.activity.startActivity(intent);
    }
}
