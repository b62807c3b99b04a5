/*
 * Runs on the UI thread when security verification fails or returns no token: it hides progress
 * and shows the no-data state.
 */
package com.melbeza.steel.hrd.demandv2;

class VerifyFailureRunnable implements Runnable {
    final SecurityVerifyRunnable owner;

    @Override
    public void run() {
        this.owner.host.view.hideProgress();
        this.owner.host.view.showNoData();
    }

    VerifyFailureRunnable(SecurityVerifyRunnable owner){
        this.owner=owner;
    }
}
