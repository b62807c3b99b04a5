/*
 * Progress listener for one forwarded message. Each progress report marks the message as sending,
 * success posts a send report onto the UI thread through ReportUserRunnable, and errors get no
 * handling here.
 */
package com.melbeza.steel.im.choosereceiver;

import android.app.Activity;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.conversation.YWMessageType;
import com.melbeza.imcore.lib.model.message.Message;

final class ForwardProgressCallback implements IWxCallback {
    final Activity activity;
    final Message message;

    ForwardProgressCallback(Activity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onProgress(int progress) {
        message.setHasSend(YWMessageType.SendState.sending);
    }

    @Override
    public void onSuccess(Object... objects) {
        activity.runOnUiThread(new ReportUserRunnable(this));
    }

    @Override
    public void onError(int errCode, String errDesc) {
    }
}
