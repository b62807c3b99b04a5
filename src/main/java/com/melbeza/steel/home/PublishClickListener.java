/*
 * On tap, records an analytics event and starts the host's prepared identityIntent from the host's
 * activity.
 */
package com.melbeza.steel.home;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class PublishClickListener implements View.OnClickListener {
    final SellerHomeFragment host;

    PublishClickListener(SellerHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackPublishClick();
        host.getActivityRef().startActivity(host.identityIntent);
    }
}
