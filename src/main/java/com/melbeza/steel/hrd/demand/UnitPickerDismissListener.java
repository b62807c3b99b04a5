/*
 * Dismiss callback for the unit picker; apply ignores its value and does nothing.
 */
package com.melbeza.steel.hrd.demand;

import com.melbeza.steel.libview.picker.ObjectCallbackHolder;

class UnitPickerDismissListener implements ObjectCallbackHolder.ValueAction {
    final UnitFragment fragment;

    UnitPickerDismissListener(UnitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void apply(Object object) {

    }
}
