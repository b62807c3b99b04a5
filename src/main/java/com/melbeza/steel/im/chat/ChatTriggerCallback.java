/*
 * Handles the result of a trigger-info request for the chat screen. Both success and failure first
 * check whether the owning ChatActivity is destroyed and return early if so. Only a failure on a
 * live activity goes on to ResultCallback's default handling.
 */
package com.melbeza.steel.im.chat;

import com.melbeza.steel.im.model.HrdMessageTriggerInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class ChatTriggerCallback extends ResultCallback<BaseModelIM<HrdMessageTriggerInfo>, HrdMessageTriggerInfo> {
    final ChatActivity activity;

    ChatTriggerCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HrdMessageTriggerInfo hrdMessageTriggerInfo) {
        if (activity.isActivityDestroyed()) {
            return;
        }
    }

    @Override
    public void onFail(String reason, HrdMessageTriggerInfo o) {
        if (activity.isActivityDestroyed()) {
            return;
        }
        super.onFail(reason, o);
    }
}
