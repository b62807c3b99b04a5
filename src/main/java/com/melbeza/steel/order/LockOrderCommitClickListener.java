/*
 * Forwards taps on the commit view to LockOrderActivity.commit, which validates the remark and
 * sends the request.
 */
package com.melbeza.steel.order;

import android.view.View;

class LockOrderCommitClickListener implements View.OnClickListener {
    final LockOrderActivity activity;

    LockOrderCommitClickListener(LockOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.commit();
    }
}
