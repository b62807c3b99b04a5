/*
 * This retry action for the request-failure view re-runs a cancelable status refresh on the
 * owner's presenter with the owner's callback.
 */
package com.melbeza.steel.finance.presenter;

import com.melbeza.steel.view.ListExceptionView;

class ReloadAfterReqFailListener implements ListExceptionView.OnRefreshListener {
    final ProcessModelCallback owner;

    ReloadAfterReqFailListener(ProcessModelCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.presenter.refreshAuthStatus(true, owner.callback);
    }
}
