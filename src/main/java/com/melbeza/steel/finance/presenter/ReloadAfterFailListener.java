/*
 * On refresh it re-runs a cancelable auth status request on the owner's presenter, reusing the
 * owner's callback so the caller is notified again.
 */
package com.melbeza.steel.finance.presenter;

import com.melbeza.steel.view.ListExceptionView;

class ReloadAfterFailListener implements ListExceptionView.OnRefreshListener {
    final ProcessModelCallback owner;

    ReloadAfterFailListener(ProcessModelCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.presenter.refreshAuthStatus(true, owner.callback);
    }
}
