/*
 * Sends the DING when the title bar's right button is tapped. It shows a progress dialog, records
 * a click event and enqueues a request carrying the login key, the recipient, the message id and
 * the chosen send way.
 */
package com.melbeza.steel.im.ding;

import android.app.Dialog;

import com.melbeza.steel.R;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.view.Titlebar;

class SendDingClickListener implements Titlebar.OnRightClickListener {
    final DingCreateActivity activity;

    SendDingClickListener(DingCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        final Dialog sendDingDialog = DialogUtils.createProgressDialog(activity,
                activity.getResources().getString(R.string.sendrequest));
        sendDingDialog.show();
        UmengTracker.trackDingSendClick();

        ImNetService imNetService = ServiceFactory.create(ImNetService.class);
        // The call runs asynchronously. The dialog is handed to SendDingCallback, which is the
        // only place it gets dismissed, so any new result path there must cancel it too.
        imNetService.sendDing(ApiEndpoints.SEND_DING,
                        AccountHelper.getInstance(activity).getLoginKey(), activity.toUser,
                        activity.message.getMsgId(), activity.sendWay)
                .enqueue(new SendDingCallback(this, sendDingDialog));
    }
}
