/*
 * Handles one page of the grab-order hall's list reply. On success it ends the refresh spinner and
 * the loading dialog, resets the list for page 1, appends the results and advances the activity's
 * next page, shows the empty state when nothing is loaded, and sets the load-more footer to end or
 * normal. Network failures and server-side failures each show a message through showResult with a
 * different flag, and each callback returns early once the activity reports itself invalid.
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

class GrabOrderListCallback extends ResultCallback<BaseModelIM<List<PublicOrderInfo>>, List<PublicOrderInfo>> {

    final GrabOrderHallActivity activity;

    /**
     * 本次请求的页码
     */
    final int page;

    /**
     * Each request gets its own callback, so page records which page this reply belongs to rather
     * than reading activity.page when the reply arrives.
     */
    GrabOrderListCallback(GrabOrderHallActivity context, int index) {
        this.activity = context;
        this.page = index;
    }

    @Override
    public void onFail(String s, List<PublicOrderInfo> list) {
        // Stops here when the activity is invalid, so no views are touched after it.
        if (this.activity.isActivityInvalid()) return;
        this.activity.showResult(true, this.activity.getResources().getString(R.string.net_error_try_again));
    }

    @Override
    public void onSuccess(List<PublicOrderInfo> body) {
        if (this.activity.isActivityInvalid()) return;

        this.activity.listView.refreshComplete();
        if (this.activity.dlg.isShowing()) {
            DialogUtils.dismiss(this.activity.dlg);
        }
        this.activity.listView.setVisibility(View.VISIBLE);
        // Page 1 replaces the list, so a refresh drops the old rows before the new ones are added.
        if (this.page == 1) {
            this.activity.orders.clear();
        }
        if (body == null || body.size() == 0) {
            // The empty icon is shown only when nothing is loaded at all; an empty later page
            // keeps the rows already shown.
            if (this.activity.orders.size() == 0) {
                this.activity.exceptionView.showEmptyIcon(this.activity.getResources().getDrawable(R.drawable.has_no_data_icon), this.activity.getResources().getString(R.string.no_order));
            }
        } else {
            // The next request uses this.page + 1: a non-empty reply to page 2 makes the next
            // bottom scroll ask for page 3, while an empty reply leaves the page unchanged.
            activity.page = this.page + 1;
            activity.orders.addAll(body);
            // The footer is attached once, on the first non-empty reply.
            if (this.activity.adapter.getFooterViewsCount() == 0) {
                RecyclerViewUtils.setFooterView(this.activity.listView, this.activity.footerView);
            }
        }
        if (RecyclerViewStateUtils.getFooterViewState(activity.listView) == LoadingFooter.State.Loading) {
            // Fewer than 10 items is taken as the last page: 7 items set TheEnd so the bottom
            // listener stops loading, while 10 set Normal to allow another request. The footer
            // changes only when a load-more set it to Loading.
            if (body == null || body.size() < 10) {
                RecyclerViewStateUtils.setFooterViewState(activity.listView, LoadingFooter.State.TheEnd);
            } else {
                RecyclerViewStateUtils.setFooterViewState(activity.listView, LoadingFooter.State.Normal);
            }
        }
        this.activity.updateHeader();
    }

    @Override
    public void onReqFailure(String s, String s1, List<PublicOrderInfo> list) {
        // Server rejections pass false to showResult and network failures pass true, each with its
        // own message.
        if (this.activity.isActivityInvalid()) return;
        this.activity.showResult(false, this.activity.getResources().getString(R.string.server_error_try_again));
    }
}
