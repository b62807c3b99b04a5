/*
 * Runnable that tells the chat activity's list adapter that its whole data set changed, so the
 * refresh can be posted to run later.
 */
package com.melbeza.steel.im.chat;

class NotifyAdapterRunnable implements Runnable {
    final ChatActivity activity;

    NotifyAdapterRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lRecyclerAdapter.notifyDataSetChanged();
    }
}
