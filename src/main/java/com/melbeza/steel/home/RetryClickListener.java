/*
 * On tap, records a retry event and reopens the invited settings through the host. Unlike
 * EntryClickListener, it leaves the tips layout untouched.
 */
package com.melbeza.steel.home;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class RetryClickListener implements View.OnClickListener {
    final SellerHomeFragment host;

    RetryClickListener(SellerHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackRetryClick();
        host.openInvitedSettings();
    }
}
