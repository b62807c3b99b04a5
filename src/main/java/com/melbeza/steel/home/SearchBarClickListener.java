/*
 * Opens the order search screen when the home search bar triggers a search, after recording an
 * analytics event.
 */
package com.melbeza.steel.home;

import android.content.Intent;

import com.melbeza.steel.home.view.HomeSearchBar;
import com.melbeza.steel.hrd.demand.GrabOrderSearchActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class SearchBarClickListener implements HomeSearchBar.OnSearchListener {
    final SellerHomeFragment host;

    SearchBarClickListener(SellerHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onSearchTriggered() {
        UmengTracker.trackSearchClick();
        Intent searchIntent = new Intent(host.getContext(), GrabOrderSearchActivity.class);
        // The screen is started through a Context, and the platform requires NEW_TASK for that
        // unless the context is an Activity.
        searchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        host.getContext().startActivity(searchIntent);
    }
}
