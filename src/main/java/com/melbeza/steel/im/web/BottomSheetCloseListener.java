package com.melbeza.steel.im.web;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;

/**
 * The type Bottom sheet close listener.
 */
class BottomSheetCloseListener implements View.OnClickListener {

    final WebViewActivity activity;

    final BottomSheetDialog sheet;

    /**
     * Instantiates a new Bottom sheet close listener.
     *
     * @param activity the activity
     * @param sheet    the sheet
     */
    BottomSheetCloseListener(WebViewActivity activity, BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    /**
     * Any click on the bound view only dismisses the sheet. Nothing is tracked or shared here,
     * unlike the share item listener.
     */
    @Override
    public void onClick(View v) {
        DialogUtils.dismiss(sheet);
    }
}
