/*
 * Retry listener for a list error view: each refresh request makes the identity activity call
 * loadIdentityInfo again.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.view.ListExceptionView;

class ExceptionRetryListener implements ListExceptionView.OnRefreshListener {

    final MyIdentityActivity activity;

    ExceptionRetryListener(MyIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadIdentityInfo();
    }
}
