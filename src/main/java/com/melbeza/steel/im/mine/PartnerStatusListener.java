/*
 * Applies the outcome of a partner load to the partner status screen. Both error callbacks show
 * the cover and error views and differ only in which error the error view shows: a response error
 * or a network error. Success hides both views and hands the model to applyPartnerInfo.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.mine.helper.PartnerLoader;
import com.melbeza.steel.im.model.SteelPartnerInfo;

class PartnerStatusListener implements PartnerLoader.LoadCallback {

    final SteelPartnerStatusActivity activity;

    PartnerStatusListener(SteelPartnerStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestError() {
        activity.coverView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.showRepError();
    }

    @Override
    public void onFailed() {
        activity.coverView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.showNetError();
    }

    @Override
    public void onLoaded(SteelPartnerInfo model) {
        activity.coverView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.GONE);
        activity.applyPartnerInfo(model);
    }
}
