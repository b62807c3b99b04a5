/*
 * Keeps the name that the confirm dialog asks about and passes it to submitDisplayName on confirm;
 * cancelling leaves it unsaved and does nothing else.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.libutils.utils.CommonDialog;

class ModifyNameConfirmListener implements CommonDialog.ButtonListener {
    final ModifyCompanyDisplayNameActivity activity;
    final String name;

    ModifyNameConfirmListener(ModifyCompanyDisplayNameActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onConfirm() {
        activity.submitDisplayName(name);
    }

    @Override
    public void onCancel() {

    }
}
