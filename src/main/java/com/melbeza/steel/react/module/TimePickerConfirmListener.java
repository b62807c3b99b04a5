/*
 * Reset action for the range picker: it sends the original bounds startTime and endTime back
 * unchanged through the reset callback, then dismisses the picker held by NativeCallModule.
 */
package com.melbeza.steel.react.module;

import android.view.View;

import com.facebook.react.bridge.Callback;

class TimePickerConfirmListener implements View.OnClickListener {
    final NativeCallModule module;
    final Callback callback;
    final String startTime;
    final String endTime;

    TimePickerConfirmListener(NativeCallModule module, Callback callback, String startTime, String endTime) {
        this.module = module;
        this.callback = callback;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void onClick(View view) {
        callback.invoke(startTime, endTime);
        module.timePickerView.dismiss();
    }
}
