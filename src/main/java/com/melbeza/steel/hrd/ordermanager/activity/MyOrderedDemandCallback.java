/*
 * Handles one page of the user's quoted-order list for OrderListFragment, writing results straight
 * into the fragment's fields. On success it updates a complaint-tip preference and, if the host
 * activity is still usable, shows the complaint tip. It then replaces or appends orders depending
 * on whether page 1 was loaded, sets up the quote-setting hint for the waitPriceDemand tab, and
 * moves the footer between Normal and TheEnd. Both failure paths reset the complaint tip and call
 * the fragment's onLoadComplete, with true from onFail and false from onReqFailure.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.text.TextUtils;
import android.view.View;

import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.util.RecyclerViewUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.model.MyOrderedManagerInfo;
import com.melbeza.steel.hrd.ordermanager.model.MyOrderedManagerInfos;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import java.util.List;

class MyOrderedDemandCallback extends ResultCallback<BaseModelIM<MyOrderedManagerInfos>, MyOrderedManagerInfos> {
    final int page;
    final OrderListFragment fragment;

    MyOrderedDemandCallback(OrderListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(MyOrderedManagerInfos result) {
        // A stored 2 suppresses the tip below. Any other value is rewritten to 0 before the
        // activity check, so that write happens even when the screen is gone.
        int showState = PreferenceStore.getDefaultInstanceCompat(MelbezaBaseApplication.instance)
                .getInt("complaint_tip_key", 0);
        if (showState != 2) {
            PreferenceStore.getDefaultInstanceCompat(MelbezaBaseApplication.instance).putInt("complaint_tip_key", 0);
        }
        // Stops when the fragment is detached or the host's resetTouchState() returns true; the
        // cast expects a BaseActivity host.
        if (fragment.getActivity() == null || ((BaseActivity) fragment.getActivity()).resetTouchState()) {
            return;
        }
        // The tip text is the complaint count as a string, so a count of 3 gives "3". The host
        // must be an OrderManagerActivity.
        if (showState != 2 && result.getComplainCount() > 0) {
            ((OrderManagerActivity) fragment.getActivity()).showComplaintTip(result.getComplainCount() + "");
        }
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.listView.refreshComplete();
        List<MyOrderedManagerInfo> rest = result.getDemandList();

        // Page 1 replaces the list and resets the fragment's counter; any later page appends to
        // what is already there.
        if (page == 1) {
            fragment.orders.clear();
            fragment.page = 1;

            // The hint is set up only on the waitPriceDemand tab. With results, it invites
            // completing the quote settings, can be closed and opens the settings screen, and it
            // stays hidden if the user already closed it. With no results, it shows a tip icon and
            // its click is removed.
            if (TextUtils.equals("waitPriceDemand", fragment.param)) {
                fragment.completeSettingView.setVisibility(View.VISIBLE);
                if (rest != null && rest.size() > 0) {
                    if (fragment.completeQuoteSettingClosed) {
                        fragment.completeSettingView.setVisibility(View.GONE);
                    }
                    fragment.closeHintView.setVisibility(View.VISIBLE);
                    fragment.toCompleteText.setVisibility(View.VISIBLE);
                    fragment.hintText.setText("完善报价设置，获得更精准的询价单推荐");
                    fragment.hintText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    fragment.completeSettingView.setOnClickListener(new CompleteQuoteSettingClickListener(this));
                } else {
                    fragment.closeHintView.setVisibility(View.GONE);
                    fragment.toCompleteText.setVisibility(View.GONE);
                    fragment.hintText.setText("积极准确的报价，可获得更多智能推送询价单");
                    fragment.hintText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_quoted_tip_icon, 0, 0, 0);
                    fragment.completeSettingView.setOnClickListener(null);
                }
            }
        }

        // An empty page with no rows at all shows the exception header as an empty state whose
        // title includes the count of quotable demands. An empty page after earlier rows only
        // marks the footer as the end.
        if (rest == null || rest.size() == 0) {
            if (fragment.orders.size() == 0) {
                fragment.adapter.removeHeaderView(fragment.exceptionView);
                fragment.adapter.addHeaderView(fragment.exceptionView);
                String title = "求购大厅有" + result.getCanQuoteDemandCount() + "个可报价询价单";
                fragment.exceptionView.showEmpty(fragment.getResources().getDrawable(R.drawable.empty_search_result_icon),
                        title, "暂无相关报价单",
                        "去报价");
            } else {
                RecyclerViewStateUtils.setFooterViewState(fragment.listView, LoadingFooter.State.TheEnd);
            }
        } else {
            // The loading footer is attached once, on the first non-empty page.
            if (fragment.adapter.getFooterViewsCount() == 0) {
                RecyclerViewUtils.setFooterView(fragment.listView, fragment.loadingFooter);
            }
            fragment.orders.addAll(rest);
            // fragment.page is compared before the increment. After page 1 it is 1, so with 3
            // total pages, page 2 gives Normal and page 3 gives TheEnd.
            if ((fragment.page) >= result.getTotalPage()) {
                RecyclerViewStateUtils.setFooterViewState(fragment.listView, LoadingFooter.State.TheEnd);
            } else {
                RecyclerViewStateUtils.setFooterViewState(fragment.listView, LoadingFooter.State.Normal);
            }
            ++fragment.page;
        }
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * The complaint tip is reset even when the fragment is gone, but base handling and
     * onLoadComplete(true) run only while the fragment is attached.
     */
    @Override
    public void onFail(String errorInfo, MyOrderedManagerInfos result) {
        fragment.resetComplaintTip();
        if (fragment.getActivity() == null || ((BaseActivity) fragment.getActivity()).resetTouchState() || !fragment.isAdded()) {
            return;
        }
        super.onFail(errorInfo, result);
        fragment.onLoadComplete(true);
    }

    /**
     * Same guard as onFail; here the fragment is told the failure came from the request, by
     * onLoadComplete(false).
     */
    @Override
    public void onReqFailure(String errCode, String errorInfo, MyOrderedManagerInfos result) {
        fragment.resetComplaintTip();
        if (fragment.getActivity() == null || ((BaseActivity) fragment.getActivity()).resetTouchState() || !fragment.isAdded()) {
            return;
        }
        super.onReqFailure(errCode, errorInfo, result);
        fragment.onLoadComplete(false);
    }
}
