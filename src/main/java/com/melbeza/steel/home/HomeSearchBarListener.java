/*
 * Logs a search click and opens SupplierSearchActivity when the home tab's search bar fires its
 * search event.
 */
package com.melbeza.steel.home;

import android.content.Context;
import android.content.Intent;

import com.melbeza.steel.home.view.HomeSearchBar;
import com.melbeza.steel.hrd.supplier.SupplierSearchActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class HomeSearchBarListener implements HomeSearchBar.OnSearchListener {
    final HomeTabFragment owner;

    HomeSearchBarListener(HomeTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSearchTriggered() {
        UmengTracker.trackSearchClick();
        // The owner must still be attached here so that getContext returns a context able to start
        // the activity.
        Context context = owner.getContext();

        Intent intent = new Intent(context, SupplierSearchActivity.class);
        context.startActivity(intent);
    }
}
