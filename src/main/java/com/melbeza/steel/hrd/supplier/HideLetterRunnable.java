/*
 * When run, hides the activity's selected-letter view. Because it is a Runnable, it can be posted
 * to a handler to hide the letter after a delay.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

class HideLetterRunnable implements Runnable {
    final AddPhoneContactSupplierActivity addPhoneContactActivity;

    HideLetterRunnable(AddPhoneContactSupplierActivity activity) {
        addPhoneContactActivity = activity;
    }

    @Override
    public void run() {
        addPhoneContactActivity.selectText.setVisibility(View.GONE);
    }
}
