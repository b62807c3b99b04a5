package com.melbeza.steel.finance;

import com.melbeza.steel.libutils.view.Titlebar;

class NormalCreditBackListener implements Titlebar.OnBackClickListener {
    final NormalCreditOpenEditActivity activity;

    NormalCreditBackListener(NormalCreditOpenEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        if (activity.originalText == null) {
            activity.originalText = "";
        }
        if (!activity.originalText.equals(activity.contentEdit.getText().toString())) {
            activity.showExitDialog();
        } else {
            activity.finish();
        }
    }
}
