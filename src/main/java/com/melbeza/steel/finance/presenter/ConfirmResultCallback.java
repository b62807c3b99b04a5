/*
 * Calls the optional callback's onSuccess only for a Boolean true result. False, null or a missing
 * callback do nothing, and failures keep the base NetCallback handling because none is overridden.
 */
package com.melbeza.steel.finance.presenter;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.steel.libutils.net.NetCallback;

class ConfirmResultCallback extends NetCallback<Boolean> {

    final BuyerAuthPresenterImpl presenter;
    final IWxCallback callback;

    ConfirmResultCallback(BuyerAuthPresenterImpl presenter, IWxCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Boolean result) {
        if (this.callback != null && result != null) {
            if (result) {
                this.callback.onSuccess();
            }
        }
    }
}
