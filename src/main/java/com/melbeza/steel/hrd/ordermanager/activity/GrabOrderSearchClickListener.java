/*
 * Opens the grab-order search screen on click after logging the tap, pre-filling it with the
 * hall's current search word when one is set.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.hrd.demand.GrabOrderSearchActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class GrabOrderSearchClickListener implements View.OnClickListener {

    final GrabOrderHallActivity activity;

    GrabOrderSearchClickListener(GrabOrderHallActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.trackGrabOrderSearchClick();
        Intent intent = new Intent(activity, GrabOrderSearchActivity.class);
        // A null or empty word is left out, so the search screen then opens without a search_key
        // extra.
        if (!TextUtils.isEmpty(activity.searchWord)) {
            intent.putExtra("search_key", activity.searchWord);
        }
        this.activity.startActivity(intent);
    }
}
