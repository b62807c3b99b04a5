/*
 * Handles the order-type query for the order list page and chooses between a tabbed pager and a
 * single container. Every path returns early if the activity is finishing or destroyed, so views
 * are not touched after the page goes away.
 */
package com.melbeza.steel.order;

import android.view.View;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.order.model.OrderTypeModeInfo;

class OrderTypeModeCallback extends ResultCallback<BaseModelIM<OrderTypeModeInfo>, OrderTypeModeInfo> {
    final OrderListActivity activity;
    OrderTypeModeCallback(OrderListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(OrderTypeModeInfo renderModel) {
        if (activity.isFinishing() || activity.isPageDestroyed()) {
            return;
        }

        // If both finance and ordinary are true, the tabs are shown and the pager is built. Any
        // other mix, for example finance true and ordinary false, shows the single container and
        // passes both flags to showOrderFragment.
        if (renderModel.getFinance() && renderModel.getOrdinary()) {
            activity.tabContainer.setVisibility(View.VISIBLE);
            activity.normalContainer.setVisibility(View.GONE);
            activity.setupPager();
        } else {
            activity.tabContainer.setVisibility(View.GONE);
            activity.normalContainer.setVisibility(View.VISIBLE);
            activity.showOrderFragment(renderModel.getFinance(), renderModel.getOrdinary());
        }
        activity.errorView.setVisibility(View.GONE);
    }

    @Override
    public void onFail(String errorcode, OrderTypeModeInfo data) {
        if (activity.isFinishing() || activity.isPageDestroyed()) {
            return;
        }
        // Both failure paths dismiss the loading helper and show the error view over the single
        // container. onFail shows the network error, and onReqFailure shows the request error
        // without using msg.
        activity.loadingHelper.dismiss();
        activity.tabContainer.setVisibility(View.GONE);
        activity.normalContainer.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.showNetError();
    }

    @Override
    public void onReqFailure(String errorcode, String msg, OrderTypeModeInfo data) {
        if (activity.isFinishing() || activity.isPageDestroyed()) {
            return;
        }
        activity.loadingHelper.dismiss();
        activity.tabContainer.setVisibility(View.GONE);
        activity.normalContainer.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.showRepError();
    }
}
