/*
 * On tap, records an analytics event, shows the host's tips layout and header divider, and then
 * opens the invited settings through the host.
 */
package com.melbeza.steel.home;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class EntryClickListener implements View.OnClickListener {
    final SellerHomeFragment host;

    EntryClickListener(SellerHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEntryClick();

        host.tipsLayout.setVisibility(View.VISIBLE);
        host.headerDivider.setVisibility(View.VISIBLE);
        host.openInvitedSettings();
    }
}
