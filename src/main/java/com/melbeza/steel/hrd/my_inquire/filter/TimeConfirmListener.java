/*
 * Copies each wheel change into the date text of the active tab of a TimeRangePickerDialog. An
 * end-date change also gives the end text the active color and reveals the reset option, which a
 * start change never does.
 */
package com.melbeza.steel.hrd.my_inquire.filter;

import android.graphics.Color;
import android.view.View;

import com.melbeza.steel.libview.pickerview.view.WheelTime;

class TimeConfirmListener implements WheelTime.OnTimeChangedListener {

    final TimeRangePickerDialog picker;

    TimeConfirmListener(TimeRangePickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onTimeChanged() {
        if (picker.startSelected) {
            picker.startText.setText(picker.formatSelectedTime());
            return;
        }
        picker.endText.setText(picker.formatSelectedTime());
        picker.endText.setTextColor(Color.parseColor("#316CCB"));
        picker.resetContainer.setVisibility(View.VISIBLE);
    }
}
