/*
 * Partner-load callback that asks the PartnerLoader it was built with to open the partner status
 * screen for the loaded info. Failures and request errors are ignored, so on those outcomes no
 * screen opens.
 */
package com.melbeza.steel.im.mine.helper;

import android.app.Activity;

import com.melbeza.steel.im.model.SteelPartnerInfo;

final class PartnerInfoCallback implements PartnerLoader.LoadCallback {
    final PartnerLoader partnerHelper;
    final Activity activity;

    PartnerInfoCallback(PartnerLoader partnerHelper, Activity activity) {
        this.partnerHelper = partnerHelper;
        this.activity = activity;
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onRequestError() {
    }

    @Override
    public void onLoaded(SteelPartnerInfo steelPartnerInfo) {
        partnerHelper.openPartnerStatus(steelPartnerInfo, activity);
    }
}
