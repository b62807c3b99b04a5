/*
 * Click handler for one conversation row; it passes the row's bound position, display name and
 * member id to the adapter's listener. The listener is looked up at click time, and without one
 * the click does nothing.
 */
package com.melbeza.steel.im.choosereceiver;

import android.view.View;

class ConversationClickListener implements View.OnClickListener {
    final ConversationAdapter adapter;
    final int position;
    final String name;
    final String memberId;

    ConversationClickListener(ConversationAdapter adapter, int position, String name, String memberId) {
        this.adapter = adapter;
        this.position = position;
        this.name = name;
        this.memberId = memberId;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onConversationSelected(position, name, memberId);
        }
    }
}
