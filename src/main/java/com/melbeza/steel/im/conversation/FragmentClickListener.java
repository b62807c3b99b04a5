/*
 * Click listener that holds a ConversationFragment and calls its openNotificationSettings method
 * for any click, whichever view was clicked.
 */
package com.melbeza.steel.im.conversation;

import android.view.View;

class FragmentClickListener implements View.OnClickListener {
    final ConversationFragment fragment;

    FragmentClickListener(ConversationFragment conversationFragment) {
        fragment = conversationFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openNotificationSettings();
    }
}
