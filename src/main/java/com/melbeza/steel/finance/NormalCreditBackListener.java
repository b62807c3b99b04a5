/*
 * When back is pressed in the title bar, finishes the edit screen if the text matches what it
 * started with; otherwise it asks through the exit dialog.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.libutils.view.Titlebar;

class NormalCreditBackListener implements Titlebar.OnBackClickListener {
    final NormalCreditOpenEditActivity activity;

    NormalCreditBackListener(NormalCreditOpenEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        // A null original is treated as empty, so an untouched empty field finishes without a
        // prompt: original null and text "" lead to finish.
        if (activity.originalContent == null) {
            activity.originalContent = "";
        }
        if (!activity.originalContent.equals(activity.editText.getText().toString())) {
            activity.showExitDialog();
        } else {
            activity.finish();
        }
    }
}
