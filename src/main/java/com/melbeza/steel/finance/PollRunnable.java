/*
 * One poll tick: asks the presenter to refresh the authentication status, passing a callback that
 * decides whether to schedule the next tick.
 */
package com.melbeza.steel.finance;

class PollRunnable implements Runnable {
    final BuyerAuthSecondStepFragment fragment;

    PollRunnable(BuyerAuthSecondStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.presenter.refreshAuthStatus(false, new AuthStatusPollCallback(this));
    }
}
