/*
 * Opens the demand-order creation screen when the home page's post-demand button is tapped. The
 * launch is flagged as coming from the create-demand guide and carries a fixed "psa" tag, and the
 * click is then recorded through UmengTracker.
 */
package com.melbeza.steel.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;
import com.melbeza.steel.im.tracking.UmengTracker;

class DemandGuideClickListener implements View.OnClickListener {
    final HomePage owner;

    DemandGuideClickListener(HomePage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The owner must still have a host activity, because the intent is built from it and
        // launched with it.
        Activity ctx = owner.getHostActivity();
        Intent intent = new Intent(ctx, DemandOrderCreateV2Activity.class);
        intent.putExtra("from_create_demand_guide", true);
        intent.putExtra("psa", "A2.a381.a319.s81");
        ctx.startActivity(intent);
        UmengTracker.trackPostDemandClick();
    }
}
