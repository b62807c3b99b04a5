/*
 * On inflation, hands the inflated view to the holder as rightLayout and then has the holder bind
 * its right-side child views.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;
import android.view.ViewStub;

class BodyInflateListener implements ViewStub.OnInflateListener {
    final MessageAdapter.ChatViewHolder holder;
    final MessageAdapter adapter;

    BodyInflateListener(MessageAdapter.ChatViewHolder chatViewHolder, MessageAdapter messageAdapter) {
        this.adapter = messageAdapter;
        this.holder = chatViewHolder;
    }

    @Override
    public void onInflate(ViewStub viewStub, View view) {
        // Assigned before initRightViews is called, so that call already sees the new view.
        this.holder.rightLayout = view;
        this.holder.initRightViews();
    }
}
