/*
 * Result callback for the evaluation query. A non-null result is cached on the activity and passed
 * to the optional EvaluateCallback. A failure only tells that callback the evaluation is closed.
 */
package com.melbeza.steel.im.chat;

import com.melbeza.steel.hrd.goods.model.EvaluateQueryModel;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class EvaluateQueryCallback extends SimpleResultCallback<EvaluateQueryModel> {
    final ChatActivity activity;
    final ChatActivity.EvaluateCallback callback;

    EvaluateQueryCallback(ChatActivity activity, ChatActivity.EvaluateCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(EvaluateQueryModel model) {
        // A null result on success reaches neither the cache nor the callback.
        if (model != null) {
            activity.evaluateQueryModel = model;
            if (callback != null) {
                callback.onEvaluateLoaded(model);
            }
        }
    }

    @Override
    public void onFail(String errMsg, EvaluateQueryModel model) {
        if (callback != null) {
            callback.onEvaluateClosed();
        }
    }
}
