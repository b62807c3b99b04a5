/*
 * Handles the two buttons of the additional-provisions prompt shown while a trade order is
 * created. Both buttons store ADDITIONAL_PROVISIONS_NOT_EDIT as true when the activity's isEditing
 * flag is set. TradeOrderCreatePromptListener copies that flag from the dialog's check box. Both
 * buttons also record in isAdditionalProvisionsCancel which one was pressed.
 */
package com.melbeza.steel.order;

import android.content.Intent;
import android.text.TextUtils;

import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.LogUtils;

class AdditionalProvisionsDialogListener implements CommonDialog.ButtonListener {
    final TradeOrderCreateActivity activity;
    final PreferenceStore store;
    final String source;

    AdditionalProvisionsDialogListener(TradeOrderCreateActivity tradeOrderCreateActivity, PreferenceStore preferenceStore, String str) {
        this.activity = tradeOrderCreateActivity;
        this.store = preferenceStore;
        this.source = str;
    }

    /**
     * Cancel opens the provisions web page for editing and passes it the current provisions JSON
     * and both company names. Its result returns to the activity under request code 14.
     */
    @Override // com.melbeza.steel.libutils.utils.CommonDialog.ButtonListener
    public void onCancel() {
        LogUtils.log("cancelClick:", "" + this.activity.isEditing);
        Intent intent = new Intent(this.activity, AdditionalProvisionsWebViewActivity.class);
        intent.putExtra(AdditionalProvisionsWebViewActivity.additionalJsonKey, this.activity.adapter.getOrderView().getAdditionalProvisionsJson());
        intent.putExtra(AdditionalProvisionsWebViewActivity.sellerCompanyNameKey, this.activity.orderModel.getAccountInfo().getSellerCompanyName());
        intent.putExtra(AdditionalProvisionsWebViewActivity.buyerCompanyNameKey, this.activity.orderModel.getAccountInfo().getBuyerCompanyName());
        this.activity.startActivityForResult(intent, 14);
        LogUtils.log("cancelClick:", "" + this.activity.isEditing);
        if (this.activity.isEditing) {
            this.store.putBoolean("ADDITIONAL_PROVISIONS_NOT_EDIT", true);
        }
        this.activity.isAdditionalProvisionsCancel = true;
    }

    @Override // com.melbeza.steel.libutils.utils.CommonDialog.ButtonListener
    public void onConfirm() {
        LogUtils.log("okClick:", "" + this.activity.isEditing);
        if (this.activity.isEditing) {
            this.store.putBoolean("ADDITIONAL_PROVISIONS_NOT_EDIT", true);
        }
        this.activity.isAdditionalProvisionsCancel = false;
        // source chooses the next step: "GoodsOrderSaveInfo" goes to the submit confirmation, and
        // any other value, including null, goes to showConfirmDialogOrSave.
        if (TextUtils.equals(this.source, "GoodsOrderSaveInfo")) {
            this.activity.showSubmitConfirmDialog();
        } else {
            this.activity.showConfirmDialogOrSave();
        }
    }
}
