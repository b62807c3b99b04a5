/*
 * Closes the bottom sheet it was built with through DialogUtils.dismiss when its view is clicked,
 * leaving the settings activity untouched.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;

class SheetCloseClickListener implements View.OnClickListener {
    final SettingActivity activity;
    final BottomSheetDialog sheet;

    SheetCloseClickListener(SettingActivity activity, BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismiss(sheet);
    }
}
