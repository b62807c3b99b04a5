/*
 * Click handler that hides the example authentication view by calling
 * IdentifyActivity.setExampleAuthVisible(false).
 */
package com.melbeza.steel.im.mine;

import android.view.View;

class IdentifyClickListener implements View.OnClickListener {
    final IdentifyActivity activity;

    IdentifyClickListener(IdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setExampleAuthVisible(false);
    }
}
