/*
 * Starts the two quote-service requests. Each one shows a loading dialog, reads the login key
 * through the application context and enqueues a callback that receives the activity, the dialog
 * and the listener. Dismissing the dialog is left to that callback.
 */
package com.melbeza.steel.order.loader;

import android.app.Dialog;

import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.order.model.OrderServicePayInfo;

public class ServicePayRequest {

    /**
     * 加载购买服务页面信息
     */
    public static void loadServicePayInfo(BaseActivity activity, ServicePayListener listener) {
        // The dialog is shown before the request is enqueued so it covers the whole wait; if the
        // callback bails out on resetTouchState, the dialog stays open.
        Dialog dialog = DialogUtils.createLoadingDialog(activity, "");
        dialog.show();

        ImNetService imNetService = ServiceFactory.create(ImNetService.class);
        imNetService.getOrderServicePayInfo(ApiEndpoints.PURCHASE_QUOTATION_VIEW_URL,
                AccountHelper.getInstance(activity.getApplication()).getLoginKey()).enqueue(new ServicePayCallback(activity, dialog, listener));
    }

    public static void loadExistingOrder(BaseActivity activity, long id, ExistingOrderListener listener) {
        Dialog dialog = DialogUtils.createLoadingDialog(activity, "");
        dialog.show();

        ImNetService imNetService = ServiceFactory.create(ImNetService.class);
        // The order id is sent along with the login key to the pay-info endpoint.
        imNetService.getPayInfo(ApiEndpoints.PURCHASE_QUOTATION_PAY_INFO_URL,
                AccountHelper.getInstance(activity.getApplication()).getLoginKey(), id).enqueue(new ExistingOrderCallback(activity, dialog, listener));
    }

    /**
     * 查询是否已有报价单支付订单接口的回调
     */
    public interface ExistingOrderListener {
        void onExistingOrderLoaded(OrderServicePayInfo.ExistingOrder existingOrder);

        void onExistingOrderFail(String msg);
    }

    /**
     * With a null listener, ServicePayCallback navigates on its own instead of calling these
     * methods; the two failure methods separate business failures from request failures that carry
     * a code.
     */
    public interface ServicePayListener{
        void onServicePayInfoLoaded(OrderServicePayInfo servicePayInfo);

        void onServicePayInfoFail(String msg);

        void onServicePayInfoRequestFailure(String code, String msg);

    }
}
