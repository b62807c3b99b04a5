/*
 * Click handler that asks the user to confirm clearing the search history. It passes a
 * ClearHistoryCallback, which does the clearing only on confirmation.
 */
package com.melbeza.steel.hrd.demand;

import android.view.View;

import com.melbeza.steel.libutils.utils.DialogBuilder;

class ClearHistoryClickListener implements View.OnClickListener {
    final GrabOrderSearchActivity activity;
    ClearHistoryClickListener(GrabOrderSearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        new DialogBuilder(activity)
                .showConfirm(null, "确定清空历史搜索吗?", new ClearHistoryCallback(this));
    }
}
