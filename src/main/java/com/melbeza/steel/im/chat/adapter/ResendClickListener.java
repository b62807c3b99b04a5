/*
 * On tap, reads owner.messageActionListener at that moment rather than at bind time. That listener
 * must therefore be set on the adapter before any tap, and the message captured at construction is
 * what gets passed.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;

import com.melbeza.imcore.lib.model.message.Message;

/**
 * Sends the message back through messageActionListener with the "resendMsg" tag.
 */
class ResendClickListener implements View.OnClickListener {
    private final MessageAdapter owner;
    private final Message message;

    ResendClickListener(MessageAdapter owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        owner.messageActionListener.onMessageAction(message, "resendMsg");
    }
}
