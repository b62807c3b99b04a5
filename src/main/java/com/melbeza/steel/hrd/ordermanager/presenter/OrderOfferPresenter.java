package com.melbeza.steel.hrd.ordermanager.presenter;

import android.app.Activity;

import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

/**
 * 询价单详情（旧版）的报价操作：放弃报价
 */
public class OrderOfferPresenter {
    private Activity activity;
    private OrderOfferView view;

    public interface OrderOfferView {
        void onOrderSubmitted();

        void onOrderCancelled();
    }

    public OrderOfferPresenter(Activity activity) {
        this.activity = activity;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void setView(OrderOfferView view) {
        this.view = view;
    }

    /**
     * Gives up quoting on the matching; the view hears of it only when the server accepts.
     */
    public void giveUpQuote(final Activity context, String demandId, String matchingId) {
        ServiceFactory.create(ImNetService.class)
                .gpOrderRefuse(ApiEndpoints.INVITE_PREFERENCE_GP_GIVE_UP_URL, matchingId)
                .enqueue(new SimpleResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (context.isFinishing()) {
                            return;
                        }
                        ToastUtils.showToastOnce(context, "已放弃报价");
                        if (view != null) {
                            view.onOrderCancelled();
                        }
                    }
                });
    }
}
