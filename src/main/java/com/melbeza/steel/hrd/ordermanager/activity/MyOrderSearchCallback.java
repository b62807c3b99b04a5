/*
 * Applies one page of search results to MyOrderListSearchActivity. It updates filterType, reports
 * the page and total pages through onLoadComplete, and then either shows the no-result view,
 * replaces the list for page 1, or merges items for later pages. currentPage advances after any
 * non-empty page. Failures pass Integer.MAX_VALUE as the total page count and show the error view,
 * with a flag that separates request failures from other failures.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.melbeza.steel.areafilter.OrderFilterRequest;
import com.melbeza.steel.hrd.ordermanager.model.MyOrderedManagerInfos;
import com.melbeza.steel.libutils.utils.SystemUtils;

import java.util.List;

class MyOrderSearchCallback implements OrderFilterRequest.OrderFilterListener {

    final MyOrderListSearchActivity activity;
    final int page;

    MyOrderSearchCallback(MyOrderListSearchActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(MyOrderedManagerInfos infos) {
        // All three callbacks return early once the activity is finishing or destroyed, so no
        // dialog or view is touched after teardown.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.loadingDialog.dismiss();
        activity.filterType = infos.getCount();
        activity.onLoadComplete(page, infos.getTotalPage());
        List demands = infos.getDemandList();
        if (page == 1 && (demands == null || demands.isEmpty())) {
            activity.showNoResultView();
            return;
        }
        activity.showRecyclerView();
        if (page == 1) {
            activity.currentPage = 1;
            activity.orderList.clear();
            activity.orderList.addAll(demands);
            RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.Normal);
        } else {
            if (demands != null && demands.size() > 0) {
                // Later pages are merged through SystemUtils.addAllIfAbsent instead of a plain
                // addAll.
                SystemUtils.addAllIfAbsent(activity.orderList, demands);
            }
        }
        activity.orderAdapter.notifyDataSetChanged();
        // Example: page 1 with 10 items sets currentPage to 1 and then increments it to 2, while
        // an empty later page leaves currentPage unchanged.
        if (demands != null && demands.size() > 0) {
            activity.currentPage++;
        }
    }

    @Override
    public void onFail(String msg, MyOrderedManagerInfos defaultResult) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.loadingDialog.dismiss();
        activity.onLoadComplete(page, Integer.MAX_VALUE);
        activity.showEmptyOrError(false);
    }

    @Override
    public void onReqFailure(String respMsg, String respCode, MyOrderedManagerInfos defaultResult) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.loadingDialog.dismiss();
        activity.onLoadComplete(page, Integer.MAX_VALUE);
        activity.showEmptyOrError(true);
    }
}
