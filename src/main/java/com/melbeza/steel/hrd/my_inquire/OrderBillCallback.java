/*
 * Fills OrderBillActivity with the bills returned for an order. On success it hides the loading
 * dialog. If either bill kind is present, it shows the counterparty's company and the online and
 * offline bill lists. If both are absent, it hides the company row and adds an empty-state header
 * to the list. The two failure callbacks show a network or a server error message. Every callback
 * returns early while the activity is finishing or destroyed, so no views are touched after
 * teardown.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.model.OffLineBillInfo;
import com.melbeza.steel.hrd.my_inquire.model.OnLineBillInfo;
import com.melbeza.steel.hrd.my_inquire.model.OrderBillInfos;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import java.util.List;

class OrderBillCallback extends ResultCallback<BaseModelIM<OrderBillInfos>, OrderBillInfos> {
    final OrderBillActivity activity;

    OrderBillCallback(OrderBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderBillInfos orderBillInfos) {
        if(activity.isFinishingOrDestroyed()){
            return;
        }
        activity.loadingDialog.dismiss();

        // A null payload skips everything after the dialog, so the content view is not made
        // visible.
        if(orderBillInfos != null){

            List<OnLineBillInfo> onLineBillInfos = orderBillInfos.getOnlineOrder();
            OffLineBillInfo offLineBillInfo = orderBillInfos.getOfflineOrder();

            // A null online list and an empty one both count as empty.
            boolean isEmpty = onLineBillInfos == null || onLineBillInfos.size() == 0;

            if(!isEmpty || offLineBillInfo != null){
                activity.companyLayout.setVisibility(View.VISIBLE);
                // Buyers see the seller's company and every other role sees the buyer's; for
                // example, roleType "seller" or null takes the else branch.
                if("buyer".equals(activity.roleType)){
                    activity.userRoleText.setText(R.string.order_seller_name);
                    activity.companyNameText.setText(activity.sellerCompanyName);
                }else{
                    activity.userRoleText.setText(R.string.order_buyer_name);
                    activity.companyNameText.setText(activity.buyerCompanyName);
                }
                // Each list is refilled only when its data came back, so a missing part keeps what
                // an earlier load put there.
                if(onLineBillInfos != null){
                    activity.onlineBills.clear();
                    activity.onlineBills.addAll(onLineBillInfos);
                }
                if(offLineBillInfo != null){
                    activity.offlineBills.clear();
                    activity.offlineBills.add(offLineBillInfo);
                }
            }else{
                activity.companyLayout.setVisibility(View.GONE);
                activity.emptyText.setText(R.string.grab_list_widget_empty_text);
                activity.emptyText.setTextColor(activity.getResources().getColor(R.color.content_text_color));
                // The empty view goes in as a list header; HeaderRemoveClickListener removes it
                // again before reloading.
                activity.listView.addHeaderView(activity.emptyView);
                activity.emptyText.setOnClickListener(null);
            }

            // Runs on both branches so the adapter reflects the refilled lists.
            activity.orderAdapter.notifyDataSetChanged();

            activity.contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFail(String s, OrderBillInfos orderBillInfos) {
        if(activity.isFinishingOrDestroyed()){
            return;
        }
        activity.showError(activity.getResources().getString(R.string.net_error_try_again));
    }

    @Override
    public void onReqFailure(String code, String s1, OrderBillInfos orderBillInfos) {
        if(activity.isFinishingOrDestroyed()){
            return;
        }
        activity.showError(activity.getResources().getString(R.string.server_error_try_again));
    }
}
