/*
 * Click handler that first records a forward-click tracking event and then asks the adapter to
 * open the link for the captured message.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;

import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.im.tracking.UmengTracker;

class MessageForwardClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final Message message;

    MessageForwardClickListener(MessageAdapter messageAdapter, Message message) {
        this.adapter = messageAdapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // Tracking runs before openLink, so it is recorded even if that call throws.
        UmengTracker.onForwardClick();
        this.adapter.openLink(this.message);
    }
}
