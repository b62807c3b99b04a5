/*
 * Continues forwarding after the server has copied an image or a file. The returned string is the
 * new URL and is stored in the matching field, then the message is sent with
 * MessageForwarder.sendToConversation.
 */
package com.melbeza.steel.im.choosereceiver;

import android.app.Activity;

import com.melbeza.imcore.lib.model.message.FileMessageBody;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;

final class UploadCallback extends BaseModelIMCallback<BaseModelIM<String>, String> {
    final int type;
    final Message message;
    final Activity activity;
    final String memberId;

    UploadCallback(int type, Message message, Activity activity, String memberId) {
        this.type = type;
        this.message = message;
        this.activity = activity;
        this.memberId = memberId;
    }

    @Override
    public void onSuccess(String t) {
        // 1: image, 5: file
        if (type == 1) {
            message.setPreviewUrl(t);
        } else if (type == 5) {
            // The file body is fetched, updated and set back, so only its URL changes.
            FileMessageBody fileMessageBody = message.getFileMessageBody();
            fileMessageBody.setUrl(t);
            message.setFileMessageBody(fileMessageBody);
        }
        MessageForwarder.sendToConversation(message, activity, memberId);
    }

    @Override
    public void onFail(String errorMessage) {
        // Failure is left to the base callback, and the message is not sent.
        super.onFail(errorMessage);
    }
}
