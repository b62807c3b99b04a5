/*
 * Handles messages posted to it on behalf of a ChatActivity: a message whose what value is 3
 * finishes the activity, and every other value is ignored.
 */
package com.melbeza.steel.im.chat;

import android.os.Handler;
import android.os.Message;

class ChatHandler extends Handler {
    final ChatActivity activity;

    ChatHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 3:
            activity.finish();
            break;
        }
    }
}
