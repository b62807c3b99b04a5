/*
 * Handles a range chosen in the picker opened by NativeCallModule.selectRangeTime. Both dates are
 * parsed with the module's yyyy-MM-dd format, and a start later than the end only shows a toast.
 * Otherwise both go back to JavaScript as epoch-millisecond strings and the picker is dismissed
 * through the module's timePickerView.
 */
package com.melbeza.steel.react.module;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.filter.TimeRangePickerDialog;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class TimePickerCallback implements TimeRangePickerDialog.OnTimeRangeSelectedListener {
    final NativeCallModule module;
    final Activity activity;
    final SimpleDateFormat dateFormat;
    final Callback callback;

    TimePickerCallback(NativeCallModule module, Activity activity, SimpleDateFormat dateFormat, Callback callback) {
        this.module = module;
        this.activity = activity;
        this.dateFormat = dateFormat;
        this.callback = callback;
    }

    @Override
    public void onTimeRangeSelected(String startTime, String endTime, boolean isConfirmClick) {
        // An end equal to the end_time_str resource means no end was picked. The toast is shown
        // and the code still goes on to parse.
        if (TextUtils.equals(activity.getString(R.string.end_time_str), endTime)) {
            ToastUtils.showToastOnce(activity, "请选择完整的时间范围");
        }
        try {
            Date sTime = dateFormat.parse(startTime);
            Date eTime = dateFormat.parse(endTime);
            // Equal dates pass, since the same day gives identical millis. isConfirmClick only
            // chooses which of the two messages is shown.
            if (sTime.compareTo(eTime) > 0) {
                if (isConfirmClick) {
                    ToastUtils.showToastOnce(activity, "开始时间不能晚于结束时间");
                } else {
                    ToastUtils.showToastOnce(activity, "结束时间不能早于开始时间");
                }
            } else {
                LogUtils.d("timePickerView:::", sTime.getTime() + "  " + eTime.getTime());
                callback.invoke(String.valueOf(sTime.getTime()), String.valueOf(eTime.getTime()));
                module.timePickerView.dismiss();
            }
        } catch (ParseException e) {
            // Text that does not match yyyy-MM-dd lands here, so nothing is sent and the picker
            // stays open.
            e.printStackTrace();
        }
    }

}
