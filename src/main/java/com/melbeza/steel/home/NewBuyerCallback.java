/*
 * Handles the inquiry-info result for BuyerInquireBubble, and both result paths clear the host's
 * inquireCall first. A buyer who is not new sets bigBuyer and calls markTipShownPersisted. A new
 * buyer clears bigBuyer and tries to show the bubble. A null result does nothing more, and a
 * failure calls markTipShown.
 */
package com.melbeza.steel.home;

import com.melbeza.steel.hrd.my_inquire.model.MyInquireInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class NewBuyerCallback extends ResultCallback<BaseModelIM<MyInquireInfo>, MyInquireInfo> {
    final BuyerInquireBubble host;

    NewBuyerCallback(BuyerInquireBubble host) {
        this.host = host;
    }

    @Override
    public void onSuccess(MyInquireInfo info) {
        host.inquireCall = null;
        if (info == null) {
            return;
        }

        if (!info.isNewBuyer()) {
            host.bigBuyer = true;
            host.markTipShownPersisted();
            return;
        }

        host.bigBuyer = false;
        host.tryShowBubble();
    }

    @Override
    public void onFail(String error, MyInquireInfo result) {
        host.inquireCall = null;
        host.markTipShown();
    }
}
