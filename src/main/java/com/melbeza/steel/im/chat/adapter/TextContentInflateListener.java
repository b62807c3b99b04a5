/*
 * On inflation, stores the inflated view as the holder's leftLayout and then has the holder bind
 * its left-side child views via initLeftViews.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;
import android.view.ViewStub;

class TextContentInflateListener implements ViewStub.OnInflateListener {
    final MessageAdapter.ChatViewHolder holder;
    final MessageAdapter adapter;

    TextContentInflateListener(MessageAdapter.ChatViewHolder chatViewHolder, MessageAdapter messageAdapter) {
        this.adapter = messageAdapter;
        this.holder = chatViewHolder;
    }

    @Override
    public void onInflate(ViewStub viewStub, View view) {
        // Assigned before initLeftViews runs so that call sees this view.
        this.holder.leftLayout = view;
        this.holder.initLeftViews();
    }
}
