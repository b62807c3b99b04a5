package com.melbeza.steel.hrd.ordermanager.activity;

/**
 * Hides the credit-sale guide again once a seller who already has the credit service has seen it.
 */
class OrderOfferRefreshTask implements Runnable {
    final OrderOfferActivityV2 activity;

    OrderOfferRefreshTask(OrderOfferActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && activity.bankDialog != null) {
            activity.bankDialog.dismiss();
        }
    }
}
