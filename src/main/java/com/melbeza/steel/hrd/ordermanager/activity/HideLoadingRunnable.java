/*
 * Task that, when run, hides the steel-works screen's select text view by setting it to GONE.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

class HideLoadingRunnable implements Runnable {

    final SelectSteelworksActivity activity;

    HideLoadingRunnable(SelectSteelworksActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        activity.selectTextView.setVisibility(View.GONE);
    }
}
