package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.hrd.ordermanager.model.OrderInfo;
import com.melbeza.steel.libutils.model.BaseModel;
import com.melbeza.steel.libutils.net.BaseModelCallback;

/**
 * Loads the order detail into the screen. A failure replaces the page with the error view only
 * while nothing has loaded yet; a failed reload keeps the last data on screen.
 */
class GrabOrderDetailCallback extends BaseModelCallback<BaseModel<OrderInfo>, OrderInfo> {
    final GrabOrderDetailActivityV2 activity;

    GrabOrderDetailCallback(GrabOrderDetailActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderInfo data) {
        if (activity.isFinishing()) {
            return;
        }
        activity.loadingDialog.dismiss();
        activity.errorView.setVisibility(View.GONE);
        activity.orderInfo = data;
        activity.renderOrderDetail();
    }

    @Override
    public void onFail(String msg) {
        if (activity.isFinishing()) {
            return;
        }
        activity.loadingDialog.dismiss();
        if (activity.orderInfo == null) {
            activity.errorView.setVisibility(View.VISIBLE);
            activity.errorView.showNetError();
        } else {
            super.onFail(msg);
        }
    }
}
