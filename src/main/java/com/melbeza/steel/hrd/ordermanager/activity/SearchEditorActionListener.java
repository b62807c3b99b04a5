/*
 * Runs an order search when the keyboard's Done action fires. Changed text starts a fresh
 * SearchOrderListModel and the page is reset to 1. If the text changed, the filter dialog is reset
 * and the filter button refreshed before the load.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.melbeza.steel.hrd.ordermanager.model.SearchOrderListModel;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final MyOrderListSearchActivity activity;

    SearchEditorActionListener(MyOrderListSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String newInput = activity.searchEdit.getText().toString();
            String oldInput = activity.searchModel.getSearchInput();
            // A changed search text gets a fresh model, which drops every criterion held in the old model.
            if (!newInput.equals(oldInput)) {
                activity.searchModel = new SearchOrderListModel();
            }
            activity.searchModel.setPage(1);
            activity.searchModel.setSearchInput(newInput);
            // The dialog may not exist yet, so its reset is skipped while it is null. Unchanged
            // text keeps both the model's criteria and the dialog's state.
            if (!newInput.equals(oldInput) && activity.filterDialog != null) {
                activity.filterDialog.reset();
                activity.updateFilterButtonState();
            }
            activity.loadOrderPage(activity.searchModel);
        }
        return false;
    }
}
