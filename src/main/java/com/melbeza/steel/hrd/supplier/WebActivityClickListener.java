/*
 * Handles the web details toolbar: share records a share-click tracking event before opening the
 * share menu, back finishes the activity, and other view ids are ignored.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.UmengTracker;

class WebActivityClickListener implements View.OnClickListener {
    /**
     * Activity reference
     */
    final SupplierDetailsWebActivity activity;

    WebActivityClickListener(SupplierDetailsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id, so one instance can serve both buttons.
        switch (view.getId()) {
            case R.id.share_btn:
                UmengTracker.trackShareClick();
                activity.showShareMenu();
                break;
            case R.id.back_btn:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
