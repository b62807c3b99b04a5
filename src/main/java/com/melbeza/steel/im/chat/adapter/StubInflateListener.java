/*
 * Runs once the send progress stub is inflated. It keeps the inflated view on the chat holder as
 * rightSendProgressStub, so later code can reach it without inflating again.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;
import android.view.ViewStub;

class StubInflateListener implements ViewStub.OnInflateListener {
    private final MessageAdapter.ChatViewHolder holder;

    StubInflateListener(MessageAdapter.ChatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        holder.rightSendProgressStub = inflated;
    }
}
