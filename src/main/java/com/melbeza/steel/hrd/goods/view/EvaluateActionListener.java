/*
 * Click handler that asks the EvaluateView's presenter to share the goods; that presenter must be
 * set before any click.
 */
package com.melbeza.steel.hrd.goods.view;

import android.view.View;

class EvaluateActionListener implements View.OnClickListener {
    final EvaluateView evaluateView;

    EvaluateActionListener(EvaluateView evaluateView) {
        this.evaluateView = evaluateView;
    }

    @Override
    public void onClick(View v) {
        evaluateView.presenter.shareGoods();
    }
}
