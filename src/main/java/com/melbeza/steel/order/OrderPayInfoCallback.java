/*
 * Receives the pay-info request result and switches the page between its content and error states.
 * Each path first returns if the activity is destroyed or finishing, and then dismisses the
 * loading indicator. Success stores the data in payInfo, shows the scroll view, hides the error
 * view and renders the data. A network failure and a request failure both hide the content and
 * show the error view; they differ only in which error that view displays, and the msg argument is
 * not shown.
 */
package com.melbeza.steel.order;

import android.view.View;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.order.model.OrderPayInfo;

class OrderPayInfoCallback extends ResultCallback<BaseModelIM<OrderPayInfo>, OrderPayInfo>{

    final OrderPayInfoActivity activity;

    OrderPayInfoCallback(OrderPayInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderPayInfo info) {
        if(activity.isPageDestroyed() || activity.isFinishing()){
            return;
        }
        activity.dismissLoading();
        activity.payInfo = info;
        activity.scrollView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
        activity.showPayInfo(info);
    }

    @Override
    public void onFail(String errorcode, OrderPayInfo data) {
        if(activity.isPageDestroyed() || activity.isFinishing()){
            return;
        }
        activity.dismissLoading();
        activity.scrollView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.showNetError();
    }

    @Override
    public void onReqFailure(String errorcode, String msg, OrderPayInfo data) {
        if(activity.isPageDestroyed() || activity.isFinishing()){
            return;
        }
        activity.dismissLoading();
        activity.scrollView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.showRepError();
    }
}
