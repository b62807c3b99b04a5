/*
 * Reacts to the chat's evaluation state. When a loaded evaluation is marked for display, a
 * RefreshTask is scheduled one second later; when the evaluation is closed, the activity's
 * evaluate button is hidden.
 */
package com.melbeza.steel.im.chat;

import android.os.Handler;
import android.view.View;

import com.melbeza.steel.hrd.goods.model.EvaluateQueryModel;

class EvaluateDisplayListener implements ChatActivity.EvaluateCallback {
    final ChatActivity activity;

    EvaluateDisplayListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvaluateLoaded(EvaluateQueryModel evaluate) {
        if (evaluate.isDisplay()) {
            // new Handler() binds to the calling thread's looper, so this must be called on a
            // thread that has one.
            new Handler().postDelayed(new RefreshTask(this), 1000);
        }
    }

    @Override
    public void onEvaluateClosed() {
        activity.evaluateButton.setVisibility(View.GONE);
    }
}
