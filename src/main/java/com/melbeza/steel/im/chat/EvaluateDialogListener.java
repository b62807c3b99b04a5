/*
 * Closes ChatActivity's evaluation dialog: a completed evaluation also hides the evaluate button,
 * while a plain close only dismisses the dialog.
 */
package com.melbeza.steel.im.chat;

import android.view.View;

import com.melbeza.steel.im.chat.view.ChatEvaluateView;

class EvaluateDialogListener implements ChatEvaluateView.CloseListener {
    final ChatActivity activity;

    EvaluateDialogListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvaluated() {
        activity.evaluateButton.setVisibility(View.GONE);
        activity.evaluateDialog.dismiss();
    }

    @Override
    public void close() {
        activity.evaluateDialog.dismiss();
    }
}
