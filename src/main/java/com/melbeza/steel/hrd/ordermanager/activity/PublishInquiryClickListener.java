/*
 * Click handler in the grab-order hall that logs an analytics event and opens the inquiry creation
 * screen, passing a fixed psa string extra.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.dplus.UMADplus;
import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;

class PublishInquiryClickListener implements View.OnClickListener {

    final GrabOrderHallActivity activity;

    PublishInquiryClickListener(GrabOrderHallActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View view) {
        UMADplus.track(this.activity.getApplicationContext(), "求购大厅-我要发询价单-点击");
        Intent intent = new Intent(this.activity, DemandOrderCreateV2Activity.class);
        intent.putExtra("psa", "A2.a472.a349.s94");
        this.activity.startActivity(intent);
    }
}
