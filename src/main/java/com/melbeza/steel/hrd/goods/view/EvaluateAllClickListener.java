/*
 * Handles a click on the view-all control of the evaluations. It first records a tracking event
 * through UmengTracker, then opens the evaluation list through EvaluateView.
 */
package com.melbeza.steel.hrd.goods.view;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class EvaluateAllClickListener implements View.OnClickListener {
    final EvaluateView evaluateView;

    EvaluateAllClickListener(EvaluateView evaluateView) {
        this.evaluateView = evaluateView;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("商品详情-查看全部-点击");
        evaluateView.openEvaluationList();
    }
}
