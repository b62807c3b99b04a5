/*
 * On tap, calls UmengTracker.trackMessageRecall and then passes the message captured at
 * construction to the owning adapter's onCardClick. The tracking call always runs first.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;

import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.im.tracking.UmengTracker;

class RecallClickListener implements View.OnClickListener {
    private final MessageAdapter owner;
    private final Message message;

    RecallClickListener(MessageAdapter owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackMessageRecall();
        owner.onCardClick(message);
    }
}
