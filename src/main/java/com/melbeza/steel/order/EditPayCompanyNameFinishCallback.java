/*
 * Dialog listener for the edit-company-name page: confirming finishes the activity, and cancelling
 * does nothing, so the page stays open with its input kept.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.utils.DialogBuilder;

class EditPayCompanyNameFinishCallback implements DialogBuilder.DialogListener {

    final EditPayCompanyNameActivity activity;
    EditPayCompanyNameFinishCallback(EditPayCompanyNameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {
        
    }
}
