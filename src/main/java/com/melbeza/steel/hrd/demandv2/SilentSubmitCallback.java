/*
 * Callback for a submit request whose outcome is ignored. Both overrides are empty and do not call
 * the base class, so nothing is shown for success or failure.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class SilentSubmitCallback extends ResultCallback<BaseModelIM<String>, String> {
    final DemandOrderPresenter presenter;

    SilentSubmitCallback(DemandOrderPresenter demandOrderPresenter) {
        this.presenter = demandOrderPresenter;
    }

    @Override
    public void onSuccess(String data) {
    }

    @Override
    public void onFail(String msg, String data) {
    }
}
