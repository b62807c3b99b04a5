/*
 * Dialog listener with tracking on both buttons: cancel only records a cancel event, while confirm
 * records a confirm event and then opens QuoteRightNavigator's quote-right page with the detail
 * activity as context.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.DialogBuilder;
import com.melbeza.steel.react.QuoteRightNavigator;

class ShareDialogCallback implements DialogBuilder.DialogListener {
    final GrabOrderDetailActivityV2 activity;

    ShareDialogCallback(GrabOrderDetailActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        UmengTracker.trackQuoteRightDialogCancel();
    }

    @Override
    public void onConfirm() {
        UmengTracker.trackQuoteRightDialogConfirm();
        QuoteRightNavigator.openPage(activity, QuoteRightNavigator.QUOTE_RIGHT_PAGE, null);
    }
}
