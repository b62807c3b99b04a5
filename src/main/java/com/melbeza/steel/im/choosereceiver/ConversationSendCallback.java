/*
 * Confirm-dialog callback for ChooseReceiverActivity that puts the chosen member id and the
 * original message info into the activity result. It then finishes the screen, which also plays
 * the close animation.
 */
package com.melbeza.steel.im.choosereceiver;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.melbeza.steel.libutils.utils.DialogBuilder;

class ConversationSendCallback implements DialogBuilder.DialogListener {
    final ChooseReceiverActivity activity;
    final String memberId;

    ConversationSendCallback(ChooseReceiverActivity activity, String memberId) {
        this.activity = activity;
        this.memberId = memberId;
    }

    @Override
    public void onConfirm() {
        // Without message info, or with an empty member id, confirming does nothing and the screen
        // stays open.
        if (activity.messageInfo != null && !TextUtils.isEmpty(memberId)) {
            Intent resultData = new Intent();
            resultData.putExtra(ChooseReceiverActivity.EXTRA_RESULT_MEMBER_ID, memberId);
            resultData.putExtra(ChooseReceiverActivity.EXTRA_MESSAGE_INFO, activity.messageInfo);
            activity.setResult(Activity.RESULT_OK, resultData);
            activity.finish();
        }
    }

    @Override
    public void onCancel() {
    }
}
