/*
 * Sends the title bar's back button to the edit-company-name activity's onBackPressed, so a tap on
 * it and the system back key take the same path.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.view.Titlebar;

class EditPayCompanyNameBackListener implements Titlebar.OnBackClickListener {
    final EditPayCompanyNameActivity activity;
    EditPayCompanyNameBackListener(EditPayCompanyNameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }
}
