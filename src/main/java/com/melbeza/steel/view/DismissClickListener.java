package com.melbeza.steel.view;

import android.view.View;

import com.google.android.material.bottomsheet.h;
import com.melbeza.steel.libutils.utils.DialogUtils;

/**
 * Click handler that only dismisses the dialog passed in.
 */
class DismissClickListener implements View.OnClickListener {
    final TitleRuleView ruleView;
    final h dialog;

    DismissClickListener(TitleRuleView ruleView, h dialog) {
        this.ruleView = ruleView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismiss(dialog);
    }
}
