/*
 * Handles the supplement recommendation request. Both outcomes hide progress and remove
 * presenter.recommendCall from pendingCalls. A non-null success result sets skuLoaded and is shown
 * by the view.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.hrd.demandv2.model.SupplementRecommendModel;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class SupplementRecommendCallback extends SimpleResultCallback<SupplementRecommendModel> {
    final DemandOrderPresenter presenter;

    SupplementRecommendCallback(DemandOrderPresenter demandOrderPresenter) {
        this.presenter = demandOrderPresenter;
    }

    @Override
    public void onFail(String msg, SupplementRecommendModel supplementRecommendModel) {
        this.presenter.pendingCalls.remove(this.presenter.recommendCall);
        this.presenter.view.hideProgress();
    }

    @Override
    public void onSuccess(SupplementRecommendModel supplementRecommendModel) {
        this.presenter.view.hideProgress();
        this.presenter.pendingCalls.remove(this.presenter.recommendCall);
        // A null result leaves skuLoaded unchanged and shows nothing.
        if (supplementRecommendModel != null) {
            this.presenter.skuLoaded = true;
            this.presenter.view.showRecommend(supplementRecommendModel);
        }
    }
}
