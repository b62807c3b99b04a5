/*
 * Handles back on the pay-material page. Outside edit mode it calls confirmLeave. In "action_edit"
 * mode, which OrderPayMaterialSelectCallback sets when earlier data exists, it finishes at once.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.view.Titlebar;

class OrderPayMaterialBackListener implements Titlebar.OnBackClickListener {

    final OrderPayMaterialActivity activity;
    OrderPayMaterialBackListener(OrderPayMaterialActivity activity){
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        if (!"action_edit".equals(activity.actionType)) {
            activity.confirmLeave();
        } else {
            activity.finish();
        }
    }
}
