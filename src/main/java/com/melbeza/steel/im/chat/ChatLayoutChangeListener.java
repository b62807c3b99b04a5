package com.melbeza.steel.im.chat;

import android.view.View;

/**
 * Keeps the newest message in view when the input bar changes height (keyboard, panels, a longer
 * draft): the list is scrolled back to its end whenever the bar's top edge moves.
 */
class ChatLayoutChangeListener implements View.OnLayoutChangeListener {
    final ChatActivity activity;

    ChatLayoutChangeListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (top != oldTop && activity.messages.size() > 0) {
            activity.recyclerView.scrollToPosition(activity.messages.size());
        }
    }
}
