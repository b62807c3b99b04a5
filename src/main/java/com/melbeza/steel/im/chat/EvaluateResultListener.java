/*
 * EvaluateCallback used by ScrollToMessageTask. It decides from the loaded evaluation whether the
 * activity shows its evaluate button or only sets its scroll flag.
 */
package com.melbeza.steel.im.chat;

import android.view.View;

import com.melbeza.steel.hrd.goods.model.EvaluateQueryModel;

class EvaluateResultListener implements ChatActivity.EvaluateCallback {
    final ScrollToMessageTask parent;

    EvaluateResultListener(ScrollToMessageTask parent) {
        this.parent = parent;
    }

    @Override
    public void onEvaluateClosed() {

    }

    @Override
    public void onEvaluateLoaded(EvaluateQueryModel model) {
        // The button appears only when the model asks to be displayed and has no vo yet; every
        // other case sets the scroll flag instead.
        if (model.isDisplay() && model.getVo() == null) {
            parent.host.activity.evaluateButton.setVisibility(View.VISIBLE);
        } else {
            parent.host.activity.isScrollScheduled = true;
        }
    }
}
