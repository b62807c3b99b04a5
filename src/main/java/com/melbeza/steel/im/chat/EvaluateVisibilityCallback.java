/*
 * Decides from a loaded evaluation query whether ChatActivity shows its evaluate button.
 */
package com.melbeza.steel.im.chat;

import android.view.View;

import com.melbeza.steel.hrd.goods.model.EvaluateQueryModel;

class EvaluateVisibilityCallback implements ChatActivity.EvaluateCallback {
    final ChatActivity activity;

    EvaluateVisibilityCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvaluateLoaded(EvaluateQueryModel queryModel) {
        // The button shows only when the query asks for display and getVo is null; otherwise
        // isScrollScheduled is set, and ScrollToMessageTask then skips its evaluation query.
        if ( queryModel.isDisplay() && queryModel.getVo()==null) {
            activity.evaluateButton.setVisibility(View.VISIBLE);
        } else {
            activity.isScrollScheduled = true;
        }
    }

    @Override
    public void onEvaluateClosed() {

    }
}
