/*
 * Opens MyOrderListSearchActivity when the order manager's search is triggered, after a debug log
 * line. The intent carries the isGpOrderFlag extra set to true.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Intent;

import com.melbeza.steel.libutils.utils.LogUtils;

class OpenSearchClickListener implements OrderManagerActivity.SearchListener {
    final MyOrderGPManagerActivity activity;

    OpenSearchClickListener(MyOrderGPManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch() {
        LogUtils.debug("xiaoming", "click");
        Intent intent = new Intent(activity, MyOrderListSearchActivity.class);
        intent.putExtra("isGpOrderFlag", true);

        activity.startActivity(intent);
    }
}
