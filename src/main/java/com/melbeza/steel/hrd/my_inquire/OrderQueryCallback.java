/*
 * Loads an existing offline order into OfflineDocumentActivity. On success it hides the loading
 * dialog and, when data came back, stores it and binds it to the views. On failure it hides the
 * dialog and falls back to the base failure handling.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.hrd.my_inquire.model.OrderQueryInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class OrderQueryCallback extends ResultCallback<BaseModelIM<OrderQueryInfo>, OrderQueryInfo> {
    final OfflineDocumentActivity activity;

    OrderQueryCallback(OfflineDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderQueryInfo orderQueryInfo) {
        // Both callbacks return early once the activity is finishing or destroyed, so no dialog or
        // view is touched after teardown.
        if(activity.isFinishingOrDestroyed()){
            return;
        }
        activity.loadingDialog.dismiss();
        if(orderQueryInfo != null){
            //已生成线下订单
            activity.orderInfo = orderQueryInfo;
            activity.bindOrderInfo();
        }
    }

    @Override
    public void onFail(String s, OrderQueryInfo orderQueryInfo) {
        if(activity.isFinishingOrDestroyed()){
            return;
        }
        activity.loadingDialog.dismiss();
        super.onFail(s, orderQueryInfo);
    }
}
