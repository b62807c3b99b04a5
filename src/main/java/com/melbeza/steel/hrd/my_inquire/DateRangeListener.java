/*
 * Checks a start and end pair chosen in the time range picker. When the order is valid, it reruns
 * the inquiry search from page 1 with that range, closes the picker and shows the range as a
 * label.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.text.TextUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.filter.TimeRangePickerDialog;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.text.ParseException;

class DateRangeListener implements TimeRangePickerDialog.OnTimeRangeSelectedListener {
    final InquireListSearchActivity activity;

    DateRangeListener(InquireListSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeRangeSelected(String startTime, String endTime, boolean isStart) {
        // An end value equal to the placeholder end label means no end time was picked, so the
        // user is asked for a complete range.
        if (TextUtils.equals(activity.getString(R.string.end_time_str), endTime)) {
            ToastUtils.showToastOnce(activity, "请选择完整的时间范围");
        }

        try {
            if (activity.dateFormat.parse(startTime).compareTo(activity.dateFormat.parse(endTime)) > 0) {
                // isStart tells which end the user just changed, so the toast names that end as
                // the wrong one.
                if (isStart) {
                    ToastUtils.showToastOnce(activity, "开始时间不能晚于结束时间");
                } else {
                    ToastUtils.showToastOnce(activity, "结束时间不能早于开始时间");
                }
            } else {
                // The range is kept in demandId and sellerId until SearchResetClickListener clears
                // them again.
                activity.demandId = startTime;
                activity.sellerId = endTime;
                activity.requestInquires(1, startTime, endTime, activity.searchEdit.getText().toString());
                activity.timePicker.dismiss();
                activity.showTimeHint();

                startTime = startTime.replaceAll("-", "");
                endTime = endTime.replaceAll("-", "");
                activity.timeValue.setText(String.format("%s-%s", startTime, endTime));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
