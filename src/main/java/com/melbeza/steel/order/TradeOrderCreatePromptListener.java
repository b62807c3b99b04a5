/*
 * Copies the dialog's check box state into the activity's isEditing flag.
 * AdditionalProvisionsDialogListener later reads that flag to decide whether to store
 * ADDITIONAL_PROVISIONS_NOT_EDIT. The log shows the value after it is assigned.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.LogUtils;

class TradeOrderCreatePromptListener implements CommonDialog.CheckedListener {
    final TradeOrderCreateActivity activity;

    TradeOrderCreatePromptListener(TradeOrderCreateActivity tradeOrderCreateActivity) {
        this.activity = tradeOrderCreateActivity;
    }

    @Override // com.melbeza.steel.libutils.utils.CommonDialog.CheckedListener
    public void onChecked(boolean check) {
        this.activity.isEditing = check;
        LogUtils.log("notPromptClick:", "" + this.activity.isEditing);
    }
}
