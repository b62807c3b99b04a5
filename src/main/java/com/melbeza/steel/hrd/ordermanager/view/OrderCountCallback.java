package com.melbeza.steel.hrd.ordermanager.view;

import com.melbeza.steel.business.order.model.OrderManagerModel;
import com.melbeza.steel.hrd.ordermanager.model.MyOrderedManagerInfos;

class OrderCountCallback implements OrderManagerModel.OrderFilterListener {
    final OrderListFilterDialog owner;

    OrderCountCallback(OrderListFilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(MyOrderedManagerInfos infos) {
        // Every outcome hides the loading indicator. Only a success with non-null infos updates
        // the count, for example 12 → "(共12个）".
        owner.loadingHelper.hide();
        if (infos != null) {
            int count = infos.getCount();
            owner.countText.setText(String.format("(共%s个）", count));
        }
    }

    @Override
    public void onFailure(String error, MyOrderedManagerInfos infos) {
        owner.loadingHelper.hide();
    }

    @Override
    public void onError(String error, String errorMsg, MyOrderedManagerInfos infos) {
        owner.loadingHelper.hide();
    }
}
