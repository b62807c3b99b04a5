/*
 * Dialog button listener: confirming opens a chat from the fragment's host activity with a fixed
 * environment key and line title, while cancelling does nothing.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.libutils.utils.CommonDialog;

class ArchiveChatCallback implements CommonDialog.ButtonListener {
    final BaseCertFragment fragment;

    ArchiveChatCallback(BaseCertFragment fragment) {
        this.fragment = fragment;
    }
    public void onConfirm() {
        ChatActivity.startChat(this.fragment.getActivity(), AppConstants.ENV_KEY_2, "拍档专线");
    }

    public void onCancel() {
    }
}
