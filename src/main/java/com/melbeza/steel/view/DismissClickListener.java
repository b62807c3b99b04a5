/*
 * Click listener that closes the bottom sheet dialog it was built with, through DialogUtils,
 * whenever the view it is attached to is clicked.
 */
package com.melbeza.steel.view;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;

class DismissClickListener implements View.OnClickListener {
    final TitleRuleView ruleView;
    final BottomSheetDialog dialog;

    DismissClickListener(TitleRuleView ruleView, BottomSheetDialog dialog) {
        this.ruleView = ruleView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismiss(dialog);
    }
}
