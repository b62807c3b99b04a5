/*
 * Handles the two buttons of a dialog about a company name: confirming records a tracking event
 * and passes the stored name to the edit page's returnResult, and cancelling does nothing, so the
 * page stays open.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;

class CompanyNameConfirmCallback implements CommonDialog.ButtonListener{

    final EditPayCompanyNameActivity activity;
    final String companyName;
    CompanyNameConfirmCallback(EditPayCompanyNameActivity activity,String companyName){
        this.activity = activity;
        this.companyName = companyName;
    }

    @Override
    public void onConfirm() {
        UmengTracker.trackCompanyNameConfirm();
        activity.returnResult(companyName);
    }

    @Override
    public void onCancel() {

    }
}
