package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.mine.helper.PartnerLoader;
import com.melbeza.steel.im.model.SteelPartnerInfo;

/**
 * Partner order for the status page: shown when loaded, the error page otherwise.
 */
class PartnerInfoCallback implements PartnerLoader.LoadCallback {
    final SteelPartnerStatusActivity activity;

    PartnerInfoCallback(SteelPartnerStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed() {
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.showNetError();
    }

    @Override
    public void onRequestError() {
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.showRepError();
    }

    @Override
    public void onLoaded(SteelPartnerInfo info) {
        activity.errorView.setVisibility(View.GONE);
        activity.coverView.setVisibility(View.GONE);
        activity.applyPartnerInfo(info);
    }
}
