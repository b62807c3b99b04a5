/*
 * Receives one page of public orders for GPOrderHallActivity and merges it into the activity's
 * orders list, footer view and loading-footer state. Each instance is tied to the page it
 * requested. Page 1 replaces the list, later pages append, and a non-empty result stores the next
 * page number in activity.page. Every callback returns early, before touching any UI, when
 * resetTouchState reports true.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.util.RecyclerViewUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.model.PublicOrderInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;

import java.util.List;

class GpOrderHallPageCallback
        extends ResultCallback<BaseModelIM<List<PublicOrderInfo>>, List<PublicOrderInfo>> {

    final GPOrderHallActivity activity;
    /**
     * The page this request asked for. It decides whether the list is cleared and which page
     * number is stored next.
     */
    final int page;

    GpOrderHallPageCallback(GPOrderHallActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onFail(String msg, List<PublicOrderInfo> defaultResult) {
        if (activity.resetTouchState()) {
            return;
        }
        activity.showResult(true, activity.getResources().getString(R.string.net_error_try_again));
    }

    @Override
    public void onSuccess(List<PublicOrderInfo> datas) {
        if (activity.resetTouchState()) {
            return;
        }
        activity.listView.refreshComplete();

        if (activity.dlg.isShowing()) {
            DialogUtils.dismissDialog(activity.dlg);
        }
        activity.listView.setVisibility(View.VISIBLE);
        if (page == 1) {
            activity.orders.clear();
        }
        // An empty reply shows the empty-state icon only when nothing was loaded before, so an
        // empty later page leaves the earlier orders visible.
        if (datas == null || datas.size() == 0) {
            if (activity.orders.size() == 0) {
                activity.exceptionView.showEmptyIcon(activity.getResources().getDrawable(R.drawable.has_no_data_icon),
                        activity.getResources().getString(R.string.no_order));
            }
        } else {
            activity.page = page + 1;
            activity.orders.addAll(datas);
            // The footer view is attached the first time data arrives and stays attached after
            // that.
            if (activity.adapter.getFooterViewsCount() == 0) {
                RecyclerViewUtils.setFooterView(activity.listView, activity.footerView);
            }
        }
        // Example: while the footer is loading, a reply of 7 orders (or null) sets it to TheEnd,
        // and a reply of 10 or more sets it back to Normal.
        if (RecyclerViewStateUtils.getFooterViewState(activity.listView) == LoadingFooter.State.Loading) {
            // A short page means there is nothing more to load
            if (datas == null || datas.size() < 10) {
                RecyclerViewStateUtils.setFooterViewState(activity.listView, LoadingFooter.State.TheEnd);
            } else {
                RecyclerViewStateUtils.setFooterViewState(activity.listView, LoadingFooter.State.Normal);
            }
        }
        activity.updateHeader();
    }

    @Override
    public void onReqFailure(String respMsg, String respCode, List<PublicOrderInfo> defaultResult) {
        if (activity.resetTouchState()) {
            return;
        }
        activity.showResult(false, activity.getResources().getString(R.string.server_error_try_again));
    }
}
