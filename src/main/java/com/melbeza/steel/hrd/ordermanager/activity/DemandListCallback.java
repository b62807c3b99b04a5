/*
 * Handles one page of the demand list request for MyOrderManagerChooseView, writing results
 * straight into the view's order list, footer and empty view. Page 1 replaces the list, later
 * pages append, and currentPage advances only when a page brought items. Every callback first
 * returns without touching views if the context is gone or resetTouchState() on the activity
 * returns true.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.util.RecyclerViewUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.model.MyOrderedManagerInfo;
import com.melbeza.steel.hrd.ordermanager.model.MyOrderedManagerInfos;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import java.util.List;

class DemandListCallback extends ResultCallback<BaseModelIM<MyOrderedManagerInfos>, MyOrderedManagerInfos> {
    final MyOrderManagerChooseView view;
    /**
     * The page number this request asked for, fixed when the request was made.
     */
    final int page;

    DemandListCallback(MyOrderManagerChooseView view, int page) {
        this.view = view;
        this.page = page;
    }

    @Override
    public void onSuccess(MyOrderedManagerInfos mList) {
        if (view.context == null || ((BaseActivity) view.context).resetTouchState()) {
            return;
        }

        view.loadingLayout.setVisibility(View.GONE);
        view.recyclerView.refreshComplete();
        if (page == 1) {//第一页的时候请清空

            view.orders.clear();
        }
        List<MyOrderedManagerInfo> list = mList.getDemandList();
        if (list != null && list.size() != 0) {
            // The footer is added once, the first time a page brings data.
            if (view.wrapperAdapter.getFooterViewsCount() == 0) {
                RecyclerViewUtils.setFooterView(view.recyclerView, view.footer);
            }

            view.orders.addAll(list);
            // Example: with 3 total pages, page 3 sets TheEnd, while page 2 leaves the footer in
            // Normal so the next page can load.
            if (page >= mList.getTotalPage()) {
                RecyclerViewStateUtils.setFooterViewState(view.recyclerView, LoadingFooter.State.TheEnd);
            } else {
                RecyclerViewStateUtils.setFooterViewState(view.recyclerView, LoadingFooter.State.Normal);
            }
            ++view.currentPage;
        } else if(view.orders.size() == 0) {
            //空数据
            view.exceptionView.setVisibility(View.VISIBLE);
            view.recyclerView.setVisibility(View.GONE);
            view.exceptionView.showEmptyIcon(view.getResources().getDrawable(R.drawable.empty_search_result_icon), "抱歉, 没有您要筛选的信息");
        } else {
            // An empty page after earlier pages means the list has ended, so the footer shows
            // TheEnd.
            RecyclerViewStateUtils.setFooterViewState(view.recyclerView, LoadingFooter.State.TheEnd);
        }
        // Reached on every success path so that clears and appends are both shown.
        view.wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String errMsg, MyOrderedManagerInfos mList) {
        if (view.context == null || ((BaseActivity) view.context).resetTouchState()) {
            return;
        }
        super.onFail(errMsg, mList);
        // A failure reported by the service calls updateViews(true), while onReqFailure passes
        // false.
        view.updateViews(true);
    }

    @Override
    public void onReqFailure(String errCode, String errMsg, MyOrderedManagerInfos mList) {
        if (view.context == null || ((BaseActivity) view.context).resetTouchState()) {
            return;
        }
        super.onReqFailure(errCode, errMsg, mList);
        view.updateViews(false);
    }
}
