/*
 * Receives the result of the dialog's order filter request: all three outcomes hide the dialog's
 * loading indicator, and a success with non-null data also writes the order count into the count
 * label.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import com.melbeza.steel.areafilter.OrderFilterRequest;
import com.melbeza.steel.hrd.ordermanager.model.MyOrderedManagerInfos;

class OrderCountCallback implements OrderFilterRequest.OrderFilterListener {
    final OrderListFilterDialog owner;

    OrderCountCallback(OrderListFilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(MyOrderedManagerInfos infos) {
        owner.loadingHelper.dismiss();
        if (infos != null) {
            int count = infos.getCount();
            // For example, a count of 12 shows as "(共12个）".
            owner.countText.setText(String.format("(共%s个）", count));
        }
    }

    @Override
    public void onFail(String error, MyOrderedManagerInfos infos) {
        owner.loadingHelper.dismiss();
    }

    @Override
    public void onReqFailure(String error, String errorMsg, MyOrderedManagerInfos infos) {
        owner.loadingHelper.dismiss();
    }
}
