/*
 * Click handler that closes the search result activity.
 */
package com.melbeza.steel.hrd.demand;

import android.view.View;

class ResultFinishClickListener implements View.OnClickListener {
    final GrabOrderSearchResultActivity activity;
    ResultFinishClickListener(GrabOrderSearchResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
