/*
 * Second step after a successful steel-partner order: once PartnerLoader delivers the partner
 * info, it is passed with the dialog's stored activity to openPartnerStatus. Load failures and
 * request errors take no action here.
 */
package com.melbeza.steel.im.mine.partner;

import com.melbeza.steel.im.mine.helper.PartnerLoader;
import com.melbeza.steel.im.model.SteelPartnerInfo;

class PartnerFlowCallback implements PartnerLoader.LoadCallback {
    final PartnerSubmitCallback callback;
    final PartnerLoader presenter;

    PartnerFlowCallback(PartnerSubmitCallback callback, PartnerLoader presenter) {
        this.callback = callback;
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(SteelPartnerInfo info) {
        presenter.openPartnerStatus(info, callback.dialog.activity);
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onRequestError() {

    }
}
