/*
 * Result handler for chat requests that return a string. Both success and failure are ignored, so
 * the request's outcome has no effect on the activity.
 */
package com.melbeza.steel.im.chat;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class VoidStringCallback extends ResultCallback<BaseModelIM<String>, String> {
    final ChatActivity activity;

    VoidStringCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onFail(String reason, String o) {

    }
}
