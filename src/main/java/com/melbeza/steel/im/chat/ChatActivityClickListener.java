/*
 * Click listener that opens the owning chat activity's report dialog on any click of the view it
 * is attached to.
 */
package com.melbeza.steel.im.chat;

import android.view.View;

class ChatActivityClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatActivityClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showReportDialog();
    }
}
