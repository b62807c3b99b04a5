/*
 * Handles the quote-service purchase info response from ServicePayRequest.loadServicePayInfo. Each
 * outcome first bails out when the activity is null or resetTouchState returns true, and otherwise
 * dismisses the loading dialog. With a listener, every outcome is handed to it. Without one,
 * success picks a screen from the existing order's status and failures fall back to the base
 * callback's handling.
 */
package com.melbeza.steel.order.loader;

import android.app.Dialog;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.order.OrderServicePayActivity;
import com.melbeza.steel.order.model.OrderServicePayInfo;
import com.melbeza.steel.rn.ReactPageActivity;

final class ServicePayCallback extends BaseModelIMCallback<BaseModelIM<OrderServicePayInfo>, OrderServicePayInfo> {

    final BaseActivity activity;
    final Dialog dialog;
    final ServicePayRequest.ServicePayListener listener;

    ServicePayCallback(BaseActivity activity, Dialog dialog, ServicePayRequest.ServicePayListener listener) {
        this.activity = activity;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onSuccess(OrderServicePayInfo result) {
        // Returning here leaves the loading dialog shown, and nothing below runs for a null
        // activity.
        if (activity == null || activity.resetTouchState()) {
            return;
        }
        DialogUtils.dismissDialog(dialog);
        new OrderServicePayInfo.ExistingOrder();

        if (null != listener) {
            listener.onServicePayInfoLoaded(result);
        } else if (null != result.getExistingOrder() && 3 != result.getExistingOrder().getStatus()) {
            if (1 == result.getExistingOrder().getStatus()) {
                // 1-未支付
                Intent intent = new Intent(activity, OrderServicePayActivity.class);
                intent.putExtra("order_service_pay_info", result);
                activity.startActivity(intent);
            } else if (2 == result.getExistingOrder().getStatus()) {
                // 2-已支付
                ToastUtils.showToastOnce(activity, "您已购买报价服务");
                // Status 2 only shows a one-time toast and sends a local broadcast with this
                // action, so in-process receivers registered through LocalBroadcastManager can
                // react to the completed purchase.
                Intent intent = new Intent("melbeza.intent.action.order_service_pass");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            }
        } else {
            UmengTracker.trackEvent("报价权益-报价服务-访问量");
            // Opens the React Native page BuyQuoteDetailPage and passes the quote packet fields as
            // its launch options bundle, so getQuotePacket must not be null on this path.
            Intent intent = new Intent(activity, ReactPageActivity.class);
            intent.putExtra("order_service_pay_info", result);
            intent.putExtra("componentName", "BuyQuoteDetailPage");
            WritableMap writableMap = Arguments.createMap();
            writableMap.putString("title", "报价服务");
            writableMap.putString("desc", result.getQuotePacket().getDesc());
            writableMap.putString("price", result.getQuotePacket().getPrice());
            writableMap.putString("dateDesc", result.getQuotePacket().getDateDesc());
            writableMap.putString("quoteNumTitle", result.getQuotePacket().getTitle());
            intent.putExtra("launchOptions", Arguments.toBundle(writableMap));
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFail(String errorMessage) {
        if (activity == null || activity.resetTouchState()) {
            return;
        }
        DialogUtils.dismissDialog(dialog);
        if (null != listener) {
            listener.onServicePayInfoFail(errorMessage);
        } else {
            // Without a listener, showing the failure is left to the base callback.
            super.onFail(errorMessage);
        }
    }

    @Override
    public void onReqFailure(String code, String msg) {
        if (activity == null || activity.resetTouchState()) {
            return;
        }
        DialogUtils.dismissDialog(dialog);
        if (null != listener) {
            listener.onServicePayInfoRequestFailure(code, msg);
        } else {
            super.onReqFailure(code, msg);
        }
    }

}
