package com.melbeza.steel.im.conversation;

import com.melbeza.imcore.lib.model.message.Message;

/**
 * Adds a pushed message to the grab helper list on the UI thread and removes the empty-state
 * header, since the list is no longer empty.
 */
class GrabHelperRemoveRunnable implements Runnable {
    final MessageCallback callback;
    final Message message;

    GrabHelperRemoveRunnable(MessageCallback callback, Message message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        GrabHelperActivity activity = callback.activity;
        activity.addMessage(message);
        activity.adapter.removeHeaderView(activity.emptyView);
    }
}
