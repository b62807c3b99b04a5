/*
 * Click listener that finishes the MyInquireActivity it holds, whichever view was clicked.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final MyInquireActivity activity;

    FinishClickListener(MyInquireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
