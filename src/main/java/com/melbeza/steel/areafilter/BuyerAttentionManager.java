/*
 * Follows and unfollows a buyer through ImNetService, showing a loading dialog on the activity
 * while requests run. Following is a single request whose result goes to LoadingRequestCallback
 * with the caller's listener. Unfollowing first asks an alert endpoint whether confirmation is
 * needed. CancelAttentionAlertCallback then either shows a confirm dialog or calls cancelAttention
 * directly. A successful cancel is reported through cancelListener.
 */
package com.melbeza.steel.areafilter;

import android.app.Activity;

import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;

public class BuyerAttentionManager {
    Activity activity;
    LoadingDialogHelper loader;
    /**
     * May be null: CancelAttentionCallback checks it before calling.
     */
    public CancelListener cancelListener;

    public BuyerAttentionManager(Activity context) {
        this.activity = context;
        this.loader = new LoadingDialogHelper();
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void followBuyer(String buyerId, final AttentionListener listener) {
        loader.show(activity, "");
        ServiceFactory.getService(ImNetService.class).attentionBuyer(ApiEndpoints.FOLLOW_BUYER_SAVE_URL, buyerId)
                .enqueue(new LoadingRequestCallback(this, listener));
    }

    /**
     * First step of unfollowing: only queries whether a confirmation alert is required.
     */
    public void unfollowWithAlert(final String buyerId) {
        loader.show(activity, "");
        ServiceFactory.getService(ImNetService.class).attentionBuyerCancelAlert(ApiEndpoints.FOLLOW_BUYER_CANCEL_ALERT_URL, buyerId)
                .enqueue(new CancelAttentionAlertCallback(this, buyerId));
    }

    /**
     * Shows no loader of its own. It is reached from the alert callback once the user confirms or
     * no confirmation is needed.
     */
    final void cancelAttention(String buyerId) {
        ServiceFactory.getService(ImNetService.class).cancelAttentionBuyer(ApiEndpoints.FOLLOW_BUYER_CANCEL_URL, buyerId)
                .enqueue(new CancelAttentionCallback(this));
    }

    public interface CancelListener {
        void onSuccess();
    }

    public interface AttentionListener {

        void onSuccess();
    }

}
