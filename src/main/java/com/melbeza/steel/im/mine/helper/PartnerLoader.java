/*
 * Fetches the current account's partner info while a cancellable loading dialog is up, and routes
 * the user by that info's status. loadPartnerInfo shows the dialog with a PartnerCancelListener,
 * keeps the request in call so a cancel can abort it, and queues it with a PartnerCallback. That
 * callback reads the callback field only when a response arrives, so setCallback may follow
 * loadPartnerInfo, as PurchaseHelper does. openPartnerStatus is separate and needs only an already
 * fetched info.
 */
package com.melbeza.steel.im.mine.helper;

import android.app.Activity;
import android.content.Intent;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.im.mine.SteelPartnerStatusActivity;
import com.melbeza.steel.im.mine.partner.PartnerDialog;
import com.melbeza.steel.im.model.SteelPartnerConstants;
import com.melbeza.steel.im.model.SteelPartnerInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;

import retrofit2.Call;

public class PartnerLoader {
    Activity activity;
    LoadingDialogHelper loader;
    /**
     * Assigned by loadPartnerInfo and read by PartnerCancelListener to cancel the request.
     */
    Call<BaseModelIM<SteelPartnerInfo>> call;
    LoadCallback callback;

    public PartnerLoader(Activity activity) {
        this.activity = activity;
        loader = new LoadingDialogHelper();
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    public void loadPartnerInfo() {
        loader.showWithListener(activity, activity.getString(R.string.loading), new PartnerCancelListener(this));
        call = ServiceFactory.create(ImNetService.class).getSteelPartnerInfo(ApiEndpoints.PARTNER_BUY_ORDER_URL,
                AccountHelper.getInstance(activity).getLoginKey());
        call.enqueue(new PartnerCallback(this));
    }

    public void openPartnerStatus(SteelPartnerInfo info, Activity activity) {
        // A null status matches neither constant, so it falls through to opening the status page.
        String status = info.getBizStatus();
        if (SteelPartnerConstants.SteelPartnerStatus.order.toString().equals(status)
                || SteelPartnerConstants.SteelPartnerStatus.renew_order.toString().equals(status)) {
            // 展示价格信息弹窗
            PartnerDialog.PriceInfo priceInfo = new PartnerDialog.PriceInfo();
            priceInfo.dianCoinAmount = info.getUcoin();
            priceInfo.payAmount = info.getTotalFairAmountNew();
            priceInfo.priceAmount = info.getPrice();
            // Only renew_order sets hasDianCoin; for order the dialog gets the same amounts with
            // that flag left unset.
            if (SteelPartnerConstants.SteelPartnerStatus.renew_order.toString().equals(status)) {
                priceInfo.hasDianCoin = true;
            }
            PartnerDialog dialog = new PartnerDialog(activity);
            dialog.showType(1, priceInfo);
            dialog.show();
        } else {
            // 打开钢铁拍档状态页
            Intent statusIntent = new Intent(activity, SteelPartnerStatusActivity.class);
            // Uses the activity parameter, not the field, so the page opens from whichever
            // activity the caller passes.
            activity.startActivity(statusIntent);
        }
    }

    /**
     * onFailed follows PartnerCallback.onFail, onRequestError follows onReqFailure, and onLoaded
     * follows a success with non-null info.
     */
    public interface LoadCallback {
        void onFailed();

        void onRequestError();

        void onLoaded(SteelPartnerInfo info);
    }
}
