/*
 * Handles a click on a single evaluation item. It records its own tracking event through
 * UmengTracker, then opens the same evaluation list as the view-all control.
 */
package com.melbeza.steel.hrd.goods.view;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class EvaluateItemClickListener implements View.OnClickListener {
    final EvaluateView evaluateView;

    EvaluateItemClickListener(EvaluateView evaluateView) {
        this.evaluateView = evaluateView;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("商品详情-评价item-点击");
        evaluateView.openEvaluationList();
    }
}
