/*
 * Handles a tap on the qualification image in ReactOrderHelper's dialog. It stores true under
 * show_fee_order_tip plus the user id, dismisses the dialog, and then asks ServicePayRequest to
 * load service payment info.
 */
package com.melbeza.steel.areafilter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.order.loader.ServicePayRequest;

final class ShowFeeTipConfirmListener implements View.OnClickListener {
    // 跳转采购服务付款页面

    final Context context;
    final Dialog dialog;

    ShowFeeTipConfirmListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PreferenceStore.getInstance(context.getApplicationContext()).putBoolean("show_fee_order_tip" + AccountHelper.getInstance(context.getApplicationContext()).getUserId(), true);
        dialog.dismiss();
        // The cast requires the dialog's context to be a BaseActivity; the second argument is
        // passed as null.
        ServicePayRequest.loadServicePayInfo((BaseActivity) context, null);
    }
}
