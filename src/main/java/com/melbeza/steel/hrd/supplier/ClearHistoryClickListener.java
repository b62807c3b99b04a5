/*
 * Asks the user to confirm before clearing search history; the clearing itself happens only in the
 * confirm callback, which reaches the activity through this listener's field.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

import com.melbeza.steel.libutils.utils.DialogBuilder;

class ClearHistoryClickListener implements View.OnClickListener {

    final SupplierSearchActivity activity;
    ClearHistoryClickListener(SupplierSearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.showConfirm(null, "确定清空历史搜索吗?",
                new ClearHistoryConfirmListener(this));
    }
}
