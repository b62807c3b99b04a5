package com.melbeza.steel.hrd.demandv2;

/**
 * Holds the submit result so that navigateAfterSubmit can run later as a Runnable, with the same
 * arguments in the same order.
 */
class DelayedSubmitTask implements Runnable {
    final String demandId;
    final String accountId;
    final String loginKey;
    final boolean showWelfare;
    final boolean noUserId;
    final DemandOrderPresenter presenter;

    DelayedSubmitTask(DemandOrderPresenter demandOrderPresenter, String demandId, String accountId, String loginKey, boolean showWelfare, boolean noUserId) {
        this.presenter = demandOrderPresenter;
        this.demandId = demandId;
        this.accountId = accountId;
        this.loginKey = loginKey;
        this.showWelfare = showWelfare;
        this.noUserId = noUserId;
    }

    @Override
    public void run() {
        this.presenter.navigateAfterSubmit(this.demandId, this.accountId, this.loginKey, this.showWelfare, this.noUserId);
    }
}
