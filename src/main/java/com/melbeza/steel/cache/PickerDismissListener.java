/*
 * Adapts the picker's dismiss action to PickerListener.onDismiss, ignoring the picker object
 * passed in and doing nothing without a callback.
 */
package com.melbeza.steel.cache;

import com.melbeza.steel.libview.picker.ObjectCallbackHolder;

final class PickerDismissListener implements ObjectCallbackHolder.ValueAction {
    final PickerDialog.PickerListener callback;

    PickerDismissListener(PickerDialog.PickerListener callback) {
        this.callback = callback;
    }

    @Override
    public void apply(Object picker) {
        if (callback != null) {
            callback.onDismiss();
        }
    }
}
