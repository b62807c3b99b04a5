package com.melbeza.steel.im.mine;

import android.view.View;

import com.google.android.material.bottomsheet.h;
import com.melbeza.steel.libutils.utils.DialogUtils;

class SheetCloseClickListener implements View.OnClickListener {
    final SettingActivity activity;
    final h sheet;

    SheetCloseClickListener(SettingActivity activity, h sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismiss(sheet);
    }
}
