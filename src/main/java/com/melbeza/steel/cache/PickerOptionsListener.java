/*
 * Turns the picker's selected index into the item at that position of the list the picker was
 * filled with.
 */
package com.melbeza.steel.cache;

import android.view.View;

import com.melbeza.steel.libview.picker.OptionPicker;

import java.util.List;

final class PickerOptionsListener implements OptionPicker.OnOptionsSelectListener {
    final PickerDialog.PickerListener callback;
    final List items;

    PickerOptionsListener(PickerDialog.PickerListener callback, List items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onOptionsSelected(int option1, int option2, int option3, View v) {
        if (callback != null) {
            callback.onOptionSelected(items.get(option1));
        }
    }
}
