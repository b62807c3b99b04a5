package com.melbeza.steel.im.mine;

import com.melbeza.steel.libutils.utils.DialogBuilder;

/**
 * The "could not save" dialog of the nickname editor: confirming returns to the field to change
 * the name.
 */
class SaveErrorDialogListener implements DialogBuilder.DialogListener {
    final SettingNicknameActivity activity;

    SaveErrorDialogListener(SettingNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.nicknameEdit.requestFocus();
    }

    @Override
    public void onCancel() {
    }
}
