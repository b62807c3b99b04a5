/*
 * Calls the optional callback's onSuccess only for a Boolean true result. onFail is overridden
 * with an empty body, so the base failure handling is skipped and nothing is reported. Request
 * failures keep the base NetCallback behavior.
 */
package com.melbeza.steel.finance.presenter;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.steel.libutils.net.NetCallback;

class VerifyResultCallback extends NetCallback<Boolean> {
    final BuyerAuthPresenterImpl presenter;
    final IWxCallback callback;

    VerifyResultCallback(BuyerAuthPresenterImpl presenter, IWxCallback callback) {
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

    @Override
    public void onFail(String errorCode, Boolean result) {

    }
}
