/*
 * Handles the load of the trade order shown on the create-order page. Success clears the pending
 * call, hides any visible error view, shows the bottom bar, and pushes the model into the
 * activity's fields, its adapter and the total price. Both failure paths dismiss the loading
 * dialog, clear the pending call, hide the bottom bar, and show an error view that is inflated
 * from a stub the first time it is needed.
 */
package com.melbeza.steel.order;

import android.view.View;

import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.order.model.TradeOrderModel;
import com.melbeza.steel.view.ListExceptionView;

class TradeOrderCreateCallback extends SimpleResultCallback<TradeOrderModel> {
    final TradeOrderCreateActivity activity;

    TradeOrderCreateCallback(TradeOrderCreateActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(TradeOrderModel model) {
        DialogUtils.dismissDialog(activity.loadingDialog);
        // Clearing pendingCall marks the request as finished, so TradeOrderCreateCancelListener
        // has nothing left to cancel.
        activity.pendingCall = null;
        if (activity.exceptionView != null && activity.exceptionView.getVisibility() == View.VISIBLE) {
            activity.exceptionView.setVisibility(View.GONE);
        }
        activity.bottomBar.setVisibility(View.VISIBLE);
        activity.orderModel = model;
        // The fee and the product list are read from the model just stored, which must have a
        // non-null getOrderProductInfo().
        activity.additionalFee = activity.orderModel.getOrderProductInfo().getAdditionalFee();
        activity.adapter.setOrder(model);
        activity.updateTotalPrice(activity.orderModel.getOrderProductInfo().getProductList());
    }

    @Override
    public void onFail(String errorcode, TradeOrderModel data) {
        super.onFail(errorcode, data);
        if (activity.loadingDialog.isShowing()) {
            DialogUtils.dismissDialog(activity.loadingDialog);
        }
        if (activity.pendingCall != null) {
            activity.pendingCall = null;
        }
        // The inflated view is cached, so the stub is inflated and the refresh listener is bound
        // only once. Whichever failure comes first decides between the Retry and the Reload
        // listener; both of them call loadTradeContext.
        if (activity.exceptionView == null) {
            activity.exceptionView = (ListExceptionView) activity.exceptionStub.inflate();
            activity.exceptionView.setRefreshListener(new TradeOrderCreateRetryListener(this));
        }
        activity.bottomBar.setVisibility(View.GONE);
        activity.exceptionView.setVisibility(View.VISIBLE);
        activity.exceptionView.showNetError();
    }

    @Override
    public void onReqFailure(String errorcode, String errormsg, TradeOrderModel data) {
        super.onReqFailure(errorcode, errormsg, data);
        if (activity.loadingDialog.isShowing()) {
            DialogUtils.dismissDialog(activity.loadingDialog);
        }
        if (activity.pendingCall != null) {
            activity.pendingCall = null;
        }
        if (activity.exceptionView == null) {
            activity.exceptionView = (ListExceptionView) activity.exceptionStub.inflate();
            activity.exceptionView.setRefreshListener(new TradeOrderCreateReloadListener(this));
        }
        activity.bottomBar.setVisibility(View.GONE);
        activity.exceptionView.setVisibility(View.VISIBLE);
        activity.exceptionView.showRepErrorMessage(errormsg);
    }
}
