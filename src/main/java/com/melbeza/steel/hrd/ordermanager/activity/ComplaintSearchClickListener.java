/*
 * Handles taps on the titlebar search text and icon of the order manager screen. It closes the
 * complaint tip if it is showing, then runs the registered search hook or opens the order search
 * screen.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.libutils.data.PreferenceStore;

class ComplaintSearchClickListener implements View.OnClickListener {
    final OrderManagerActivity activity;

    ComplaintSearchClickListener(OrderManagerActivity e_) {
        activity = e_;
    }

    @Override
    public void onClick(View v) {
        // 再点击搜索框之后消除tip并不再显示
        if (null != activity.tipPopup && activity.tipPopup.isShowing()) {
            activity.tipPopup.dismiss();
            // ComplaintTipDismissListener writes the same key and value 2, so both ways of closing
            // the tip leave the same stored state.
            PreferenceStore.getInstance(activity.getApplication()).putInt("complaint_tip_key", 2);
        }

        // A listener set through setSearchListener takes precedence; without one,
        // MyOrderListSearchActivity is started.
        if (activity.searchListener != null) {
            activity.searchListener.onSearch();
        } else {
            Intent intent = new Intent(activity, MyOrderListSearchActivity.class);
            activity.startActivity(intent);
        }
    }
}
