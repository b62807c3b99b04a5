/*
 * Handles the two buttons of a confirmation dialog: both record a tracking event, and only confirm
 * goes on to cancel attention for the page's buyerId through the page's manager.
 */
package com.melbeza.steel.areafilter;

import com.melbeza.steel.im.tracking.EventTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;

class QuoteCancelDialogListener implements CommonDialog.ButtonListener {
    final CancelAttentionAlertCallback page;

    QuoteCancelDialogListener(CancelAttentionAlertCallback page) {
        this.page = page;
    }

    @Override
    public void onCancel() {
        EventTracker.trackEvent("报价详情页-暂不取消-点击");
    }

    @Override
    public void onConfirm() {
        EventTracker.trackEvent("报价详情页-确认取消-点击");
        page.manager.cancelAttention(page.buyerId);
    }
}
