/*
 * Close button handler for the dialog built by ReactOrderHelper.showNoBuyQualificationDialog. It
 * logs a click event, stores true under show_fee_order_tip plus the user id, and then dismisses
 * the dialog.
 */
package com.melbeza.steel.areafilter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;

final class NoBuyTipCloseListener implements View.OnClickListener {

    final Context context;
    final Dialog dialog;

    NoBuyTipCloseListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.trackClick("报价成功页-购买报价服务弹窗-关闭-点击");
        // The key includes the current user id, so the flag applies per account;
        // ShowFeeTipConfirmListener writes the same key.
        PreferenceStore.getInstance(context.getApplicationContext()).putBoolean("show_fee_order_tip" + AccountHelper.getInstance(context.getApplicationContext()).getUserId(), true);
        dialog.dismiss();
    }
}
