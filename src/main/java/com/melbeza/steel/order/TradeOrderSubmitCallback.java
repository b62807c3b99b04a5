/*
 * Handles the result of submitting a new trade order. On success it sets isSubmitting. For a
 * non-null result it also tracks the result, passes it to fillOrderResult, and opens the success
 * page with the result and the chat id. In either case it then dismisses the loading dialog and
 * finishes the create page. Failures only dismiss the dialog, and a request failure with a
 * non-empty message also shows that message in a dialog.
 */
package com.melbeza.steel.order;

import android.content.Intent;
import android.text.TextUtils;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.order.model.TradeOrderResult;

class TradeOrderSubmitCallback extends SimpleResultCallback<TradeOrderResult>{
    final TradeOrderCreateActivity activity;

    TradeOrderSubmitCallback(TradeOrderCreateActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(TradeOrderResult tradeOrderResult) {
        activity.isSubmitting = true;
        if (tradeOrderResult != null) {
            UmengTracker.trackOrderCreateSuccess(tradeOrderResult.getOrderId());

            Intent i = new Intent(activity.getApplication(), CreateOrderSuccessActivity.class);
            activity.fillOrderResult(tradeOrderResult);
            i.putExtra("order_success_info", tradeOrderResult);
            i.putExtra("chat_id", activity.chatImId);
            activity.startActivity(i);
        }

        DialogUtils.dismissDialog(activity.loadingDialog);
        activity.finish();
    }

    @Override
    public void onReqFailure(String errorcode, String errormsg, TradeOrderResult data) {
        DialogUtils.dismissDialog(activity.loadingDialog);
        if(!TextUtils.isEmpty(errormsg)){
            onFailDailog(activity, errormsg, "", "知道了", null, null);
        }
    }

    @Override
    public void onFail(String errorcode, TradeOrderResult data) {
        super.onFail(errorcode, data);
        DialogUtils.dismissDialog(activity.loadingDialog);
    }

}
