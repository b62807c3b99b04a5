/*
 * Forwards every global layout pass of the observed view tree to the form, so its scroll
 * adjustment runs again after each layout change.
 */
package com.melbeza.steel.hrd.demand;

import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final RemarksFragment form;

    GlobalLayoutListener(RemarksFragment _form) {
        form = _form;
    }

    @Override
    public void onGlobalLayout() {
        form.adjustScrollForKeyboard();
    }
}
