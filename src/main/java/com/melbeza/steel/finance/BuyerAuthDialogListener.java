/*
 * Button handler for the dialog shown in step two of buyer authentication when the funds
 * verification limit is reached. Cancel logs a tracking event and opens a chat with the buyer
 * line; confirm logs an event and asks the activity's presenter to restart authentication.
 */
package com.melbeza.steel.finance;

import android.content.Context;
import android.content.Intent;

import com.melbeza.steel.hrd.ordermanager.model.HrdOrderCardInfo;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;

class BuyerAuthDialogListener implements CommonDialog.ButtonListener {
    final BuyerAuthActivity activity;

    BuyerAuthDialogListener(BuyerAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        UmengTracker.trackEvent("升级为认证买家-第二步-核验资金次数已达上限-联系客服-点击");
        Intent intent = ChatActivity.createChatIntent((Context) this.activity, AppConstants.ENV_KEY_1, "买家专线", (HrdOrderCardInfo)null);
        // Request code 1001 lets the activity's onActivityResult recognise the return from the
        // chat screen.
        this.activity.startActivityForResult(intent, 1001);
    }

    @Override
    public void onConfirm() {
        UmengTracker.trackEvent("升级为认证买家-第二步-核验资金次数已达上限-重新认证-点击");
        this.activity.presenter.retryAuth();
    }
}
