/*
 * Commit-button handler for the brand-partner sheet. It records a tracking event, opens a chat
 * using the conversation key AppConstants.ENV_KEY_2 and the fixed title string, then dismisses the
 * sheet.
 */
package com.melbeza.steel.im.mine.partner;

import android.view.View;

import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.DialogUtils;

class ChatClickListener implements View.OnClickListener {
    final PartnerDialog dialog;

    ChatClickListener(PartnerDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        UmengTracker.trackPartnerChatClick();
        ChatActivity.startChat(dialog.getContext(), AppConstants.ENV_KEY_2, "拍档专线");
        DialogUtils.dismissDialog(dialog);
    }
}
