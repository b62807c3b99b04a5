/*
 * Click handler that closes the search activity by finishing it.
 */
package com.melbeza.steel.hrd.demand;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final GrabOrderSearchActivity activity;
    FinishClickListener(GrabOrderSearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
