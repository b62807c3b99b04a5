/*
 * Replaces the activity's search model with the one built by the filter dialog and loads orders
 * with it. The filter button state is updated afterwards, so it reflects the new model.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.hrd.ordermanager.model.SearchOrderListModel;
import com.melbeza.steel.hrd.ordermanager.view.OrderListFilterDialog;

class SearchFilterCallback implements OrderListFilterDialog.SearchListener {

    final MyOrderListSearchActivity activity;

    SearchFilterCallback(MyOrderListSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(SearchOrderListModel model) {
        activity.searchModel = model;
        activity.loadOrderPage(activity.searchModel);
        activity.updateFilterButtonState();
    }
}
