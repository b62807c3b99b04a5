/*
 * Records the view produced by a ViewStub's inflation in the holder's rightSendStateStub field; no
 * child views are looked up here.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;
import android.view.ViewStub;

class ExtraInflateListener implements ViewStub.OnInflateListener {
    final MessageAdapter.ChatViewHolder holder;

    ExtraInflateListener(MessageAdapter.ChatViewHolder chatViewHolder) {
        this.holder = chatViewHolder;
    }

    @Override
    public void onInflate(ViewStub viewStub, View view) {
        this.holder.rightSendStateStub = view;
    }
}
