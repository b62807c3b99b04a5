/*
 * Handles a tap in a share menu shown in a bottom sheet. It closes the sheet, then hands the
 * chosen share type and the four stored texts to ShareHelper.
 */
package com.melbeza.steel.react;

import android.text.TextUtils;

import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.im.tracking.ShareHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;

final class ChatSendCallback implements ShareMenuAdapter.OnShareItemClickListener {
    final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    final ShareHelper chatSender;
    final String firstText;
    final String secondText;
    final String optionalText;
    final String thirdText;

    ChatSendCallback(com.google.android.material.bottomsheet.BottomSheetDialog dialog, ShareHelper chatSender, String firstText, String secondText, String optionalText, String thirdText) {
        this.dialog = dialog;
        this.chatSender = chatSender;
        this.firstText = firstText;
        this.secondText = secondText;
        this.optionalText = optionalText;
        this.thirdText = thirdText;
    }

    @Override
    public void onItemClick(ShareMenuAdapter.ShareItem item) {
        DialogUtils.dismiss(this.dialog);
        // An empty optionalText is sent as null rather than as an empty string. The other texts
        // pass through unchanged, and the last argument is always false.
        this.chatSender.share(item.getType(), firstText, secondText, !TextUtils.isEmpty(optionalText) ? optionalText : null, thirdText, false);
    }
}
