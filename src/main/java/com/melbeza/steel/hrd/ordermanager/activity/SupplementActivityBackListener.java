/*
 * Decides what the title bar back button does on the supplement screen: it asks before leaving
 * when there is unsaved input, and otherwise closes the screen.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.libutils.view.Titlebar;

class SupplementActivityBackListener implements Titlebar.OnBackClickListener {
    final SupplementActivity supplementActivity;

    SupplementActivityBackListener(SupplementActivity supplementActivity) {
        this.supplementActivity = supplementActivity;
    }

    @Override
    public void onBackClick() {
        // Text counts only when orderSupplement is non-null, edited is set and the field differs
        // from it. Any picked image on its own also brings up the dialog.
        if ((supplementActivity.orderSupplement != null &&
                !supplementActivity.orderSupplement.equals(supplementActivity.messageEdit.getText().toString())
                && supplementActivity.edited) || supplementActivity.imageInfos.size() > 0) {
            supplementActivity.showLeaveConfirmDialog();
        } else {
            supplementActivity.finish();
        }
    }
}
