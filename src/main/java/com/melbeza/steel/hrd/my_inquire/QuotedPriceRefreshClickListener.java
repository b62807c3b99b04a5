/*
 * Click handler on the quote detail screen that calls the activity's openEvaluationDetail.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

class QuotedPriceRefreshClickListener implements View.OnClickListener {
    final QuotedPriceActivity activity;

    QuotedPriceRefreshClickListener(QuotedPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openEvaluationDetail();
    }
}
