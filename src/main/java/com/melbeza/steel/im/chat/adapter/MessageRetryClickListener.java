/*
 * Click handler that records a retry-click tracking event and then calls the adapter's
 * openImagePreview with the message captured when the listener was made.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;

import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.im.tracking.UmengTracker;

class MessageRetryClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final Message message;

    MessageRetryClickListener(MessageAdapter messageAdapter, Message message) {
        this.adapter = messageAdapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.onRetryClick();
        this.adapter.openImagePreview(this.message);
    }
}
