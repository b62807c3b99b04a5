package com.melbeza.steel.im.chat;

import android.view.View;

import com.melbeza.imcore.lib.model.message.Message;

/**
 * Runnable that refreshes the chat after a message update and may then show the evaluation result.
 */
class ScrollToMessageTask implements Runnable {
    final ChatActivity.ChatMsgCallback host;
    final Message message;

    ScrollToMessageTask(ChatActivity.ChatMsgCallback host, Message message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        // Example: with 40 messages, a last visible position of 34 or more takes the single-message update
        // path; anything lower refreshes the whole list.
        if (host.activity.layoutManager.findLastVisibleItemPosition() >= host.activity.messages.size() - 6) {
            host.activity.onMessageUpdated(message);
        } else {
            host.activity.refreshMessages();
        }
        // The evaluation result is shown only while the evaluate button is gone and no scroll is
        // scheduled.
        if (host.activity.evaluateButton.getVisibility() == View.GONE && !host.activity.isScrollScheduled ) {
            host.activity.queryEvaluate(new EvaluateResultListener(this));
        }
    }
}
