/*
 * Network callback for one page of order search results. On success it hides the loading animation
 * and then replaces or extends activity.orders. It also advances pageNumber, shows an empty state
 * only for an empty first page, and moves the list footer to its end or normal state. Both failure
 * paths show an error view only for page 1 and then call onLoadFinished.
 */
package com.melbeza.steel.hrd.demand;

import android.view.View;

import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.model.PublicOrderInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import java.util.List;

class OrderSearchCallback extends ResultCallback<BaseModelIM<List<PublicOrderInfo>>,List<PublicOrderInfo>> {
    final GrabOrderSearchResultActivity activity;
    OrderSearchCallback(GrabOrderSearchResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFail(String msg, List<PublicOrderInfo> data) {
        // When resetTouchState() returns true, nothing more is done with the failure.
        if (activity.resetTouchState()) {
            return;
        }
        if (activity.queryParam.getPage() == 1 ) {
            activity.exceptionView.showNetError();
        }
        activity.onLoadFinished();
    }

    @Override
    public void onSuccess(List<PublicOrderInfo> data) {
        // Results that arrive after the activity has started finishing are dropped.
        if (activity.isFinishing()) return;
        if (activity.loadingAnimator.isRunning()) {
            activity.loadingAnimator.cancel();
            activity.loadingView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        }
        activity.dataLoaded = true;
        // pendingClear makes a fresh search replace the old results instead of appending to them,
        // and the flag is cleared once used.
        if (activity.pendingClear) {
            activity.orders.clear();
            activity.pendingClear = false;
        }
        // pageNumber is incremented even when the returned page is empty.
        activity.pageNumber++;


        // An empty page after the first adds nothing and leaves the existing list as it is.
        if (data == null || data.size()==0) {
            if (activity.queryParam.getPage() == 1) {
                activity.exceptionView.showEmptyIcon(activity.getResources().getDrawable(R.drawable.empty_search_result_icon),"没有找到相关询价单");
            }
        }else {
            activity.orders.addAll(data);
        }

        // The footer is only changed while a load-more is in progress. Example: a page of 7
        // results sets TheEnd, while a page of 10 or more sets Normal so another page can be
        // requested.
        if (RecyclerViewStateUtils.getFooterViewState(activity.listView) == LoadingFooter.State.Loading) {
            if (data == null || data.size() < 10) {
                RecyclerViewStateUtils.setFooterViewState(activity.listView, LoadingFooter.State.TheEnd);
            }else {
                RecyclerViewStateUtils.setFooterViewState(activity.listView, LoadingFooter.State.Normal);

            }
        }

        // refreshHeader runs after every success, including an empty page.
        activity.refreshHeader();

    }

    @Override
    public void onReqFailure(String errorCode, String msg, List<PublicOrderInfo> data) {

        // Handled like onFail, except that it shows the response error view instead of the network
        // error view.
        if (activity.resetTouchState()) {
            return;
        }
        if(activity.queryParam.getPage() == 1){
            activity.exceptionView.showRepError();
        }
        activity.onLoadFinished();
    }
}
