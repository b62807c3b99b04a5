/*
 * Handles the server reply to a quote submitted from OrderOfferActivityV2, reading that activity's
 * orderType, orderModel and commitDialog directly. On success it broadcasts a local
 * ordered-success intent and records a tracking event. If the activity is still alive and a result
 * came back, it then opens the QuoteSuccess React screen with the demand and the response passed
 * as JSON. Business failures are mapped by error code to a confirm dialog or a toast and then
 * tracked, while plain failures fall through to the base ResultCallback handling. Each UI step is
 * guarded by isFinishingOrDestroyed and begins by dismissing the commit dialog.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Intent;
import android.widget.Toast;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.melbeza.steel.hrd.model.DetailModel;
import com.melbeza.steel.hrd.ordermanager.model.HrdOrderSuccessInfo;
import com.melbeza.steel.hrd.ordermanager.model.OrderExtraInfo;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogBuilder;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.rn.ReactFullscreenActivity;

class QuoteSubmitCallback extends ResultCallback<BaseModelIM<HrdOrderSuccessInfo>, HrdOrderSuccessInfo> {
    final OrderOfferActivityV2 activity;

    QuoteSubmitCallback(OrderOfferActivityV2 orderOfferActivityV2) {
        this.activity = orderOfferActivityV2;
    }

    @Override // com.melbeza.steel.libutils.net.ResultCallback
    public void onSuccess(HrdOrderSuccessInfo hrdOrderSuccessInfo) {
        // The broadcast and the tracking call run before the lifecycle check, so they happen even
        // when the activity is already finishing.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.activity.getApplication()).sendBroadcast(new Intent("melbeza.intent.action.ORDERED_SUCCESS"));
        String userName = PreferenceStore.getDefaultInstanceCompat(this.activity.getApplicationContext()).getString("login_user_name", "");
        // orderType 0 is tracked as a first quote and any other value as a requote, whereas the
        // already-quoted flag set below is true only for 1; for example 2 takes the requote branch
        // here but gives false there.
        if (this.activity.orderType == 0) {
            UmengTracker.trackQuoteSubmit(userName, AccountHelper.getInstance(this.activity.getApplicationContext()).getUserId(), this.activity.orderModel.getDemandId());
        } else {
            UmengTracker.trackRequoteSubmit(userName, AccountHelper.getInstance(this.activity.getApplicationContext()).getUserId(), this.activity.orderModel.getDemandId());
        }
        if (!this.activity.isFinishingOrDestroyed()) {
            DialogUtils.dismissDialog(this.activity.commitDialog);
            // A null result still dismisses the dialog but opens no follow-up screen, so the user
            // stays on the offer page.
            if (hrdOrderSuccessInfo != null) {
                String buyerMemberId = this.activity.orderModel.getBuyerMemberId();
                DetailModel detailModel = new DetailModel();
                detailModel.setAlrealyQuoted(1 == this.activity.orderType);
                detailModel.setBuyerAccountId(buyerMemberId);
                detailModel.setDemandId(this.activity.orderModel.getDemandId());
                detailModel.setSellerMemberId(AccountHelper.getInstance(this.activity.getApplicationContext()).getUserId());
                detailModel.setFollowBuyerFlag(this.activity.orderModel.followBuyerFlag);
                // The matching id is written both as the detail id and into the nested
                // OrderExtraInfo, so the success screen receives it in both places.
                detailModel.setId(this.activity.orderModel.getHrdDemandMatchingId());
                OrderExtraInfo orderExtraInfo = new OrderExtraInfo();
                orderExtraInfo.hrdDemandMatchingId = this.activity.orderModel.getHrdDemandMatchingId();
                detailModel.setHrdQuotationAggregate(orderExtraInfo);
                WritableMap launchOptions = Arguments.createMap();
                launchOptions.putString("detailModel", new com.google.gson.Gson().toJson(detailModel));
                // Sets the buyer id on the response object itself before it is serialized, so the
                // JSON carries it whatever the server sent in that field.
                hrdOrderSuccessInfo.buyerAccountId = buyerMemberId;
                launchOptions.putString("submitResponseModel", new com.google.gson.Gson().toJson(hrdOrderSuccessInfo));
                Intent intent = new Intent(this.activity, ReactFullscreenActivity.class);
                intent.putExtra("componentName", "QuoteSuccess");
                intent.putExtra("launchOptions", Arguments.toBundle(launchOptions));
                // Started for a result with request code 10, so the success screen's outcome
                // reaches the activity's onActivityResult under that code.
                this.activity.startActivityForResult(intent, 10);
            }
        }
    }

    @Override // com.melbeza.steel.libutils.net.ResultCallback
    public void onReqFailure(String errorCode, String msg, HrdOrderSuccessInfo hrdOrderSuccessInfo) {
        // Unlike onSuccess, the failure tracking below sits inside this check, so failures that
        // arrive after the activity is gone are not tracked.
        if (!this.activity.isFinishingOrDestroyed()) {
            DialogUtils.dismissDialog(this.activity.commitDialog);
            // Each known error code gets its own dialog; any other code, including null, falls
            // through to a short toast of the server text.
            if ("QUOTE_DEMAND_UPDATE_MSG".equals(errorCode)) {
                DialogBuilder dialogBuilder = new DialogBuilder(this.activity);
                dialogBuilder.setShowCancel(false);
                dialogBuilder.setPositiveText("查看详情");
                // setShowCancel(false) leaves a single-button confirm whose result goes to
                // ResultFinishListener.
                dialogBuilder.showConfirm("该询价单的内容已更新", "", new ResultFinishListener(this));
            } else if ("QUOTE_FREEZE_MSG".equals(errorCode) || "COUNT_INVITE_MSG".equals(errorCode) || "QUOTE_COUNT_USEUP_MSG".equals(errorCode)) {
                // message starts as the server text, but each of the three codes in this branch
                // replaces it with a fixed text, so msg itself is never shown here.
                String message = msg;
                if ("QUOTE_FREEZE_MSG".equals(errorCode)) {
                    message = "因买家投诉，您的报价权益被冻结";
                } else if ("COUNT_INVITE_MSG".equals(errorCode)) {
                    message = "该询价单报价次数已达上限";
                } else if ("QUOTE_COUNT_USEUP_MSG".equals(errorCode)) {
                    message = "今日已无可用报价次数";
                }
                // The three codes share one dialog layout and one dismiss callback; only the body
                // text differs.
                this.activity.showConfirmDialog("无法报价", message, "知道了", "", false, new PrimaryDismissCallback(this));
            } else if ("OVERT_MSG".equals(errorCode)) {
                this.activity.showConfirmDialog("无法报价", "买家设置为私密询价，未被邀约不可报价", "知道了", "", false, new SecondaryDismissCallback(this));
            } else {
                // If msg is null, the concatenation shows the text "null" rather than throwing.
                ToastUtils.showToast(this.activity, "" + msg, Toast.LENGTH_SHORT);
            }
            // The failure reason sent to tracking is always the server message (msg), even when a
            // fixed message was shown instead.
            UmengTracker.trackQuoteFailure(PreferenceStore.getDefaultInstanceCompat(this.activity.getApplicationContext()).getString("login_user_name", ""), AccountHelper.getInstance(this.activity.getApplication()).getUserId(), "失败原因：" + msg, this.activity.orderModel.getDemandId());
        }
    }

    @Override // com.melbeza.steel.libutils.net.ResultCallback
    public void onFail(String msg, HrdOrderSuccessInfo hrdOrderSuccessInfo) {
        // Skips both the dialog dismissal and the base failure handling once the activity is
        // finishing, so no UI is touched on a dead activity.
        if (!this.activity.isFinishingOrDestroyed()) {
            DialogUtils.dismissDialog(this.activity.commitDialog);
            super.onFail(msg, hrdOrderSuccessInfo);
        }
    }
}
