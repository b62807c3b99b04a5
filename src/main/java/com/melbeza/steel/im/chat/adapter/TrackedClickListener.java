/*
 * On tap, calls UmengTracker.trackMessageClick and then asks the owning adapter to open the
 * message captured at construction through openFileMessage. The tracking call always runs first.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;

import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.im.tracking.UmengTracker;

class TrackedClickListener implements View.OnClickListener {
    private final MessageAdapter owner;
    private final Message message;

    TrackedClickListener(MessageAdapter owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackMessageClick();
        owner.openFileMessage(message);
    }
}
