/*
 * Receives the range chosen in the time range picker and, when the start is not after the end,
 * stores it on the filter dialog as epoch milliseconds, shows it in compact form and reruns the
 * search. Both strings are parsed with the dialog's shared date format. When the start is after
 * the end, a toast names whichever end the user just changed and the picker stays open.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.filter.TimeRangePickerDialog;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.text.ParseException;
import java.util.Date;

class DateRangeCallback implements TimeRangePickerDialog.OnTimeRangeSelectedListener {
    private final OrderListFilterDialog host;

    DateRangeCallback(OrderListFilterDialog host) {
        this.host = host;
    }

    @Override
    public void onTimeRangeSelected(String start, String end, boolean isStart) {
        // Warns when the end value still equals the end-time placeholder string; the method does
        // not return here and goes on to parsing.
        if(TextUtils.equals(host.context.getString(R.string.end_time_str), end)) {
            ToastUtils.showToastOnce(host.context, "请选择完整的时间范围");
        }
        try {
            Date startDate = host.dateFormat.parse(start);
            Date endDate = host.dateFormat.parse(end);
            if(startDate.compareTo(endDate) > 0) {
                if(isStart) {
                    ToastUtils.showToastOnce(host.context, "开始时间不能晚于结束时间");
                } else {
                    ToastUtils.showToastOnce(host.context, "结束时间不能早于开始时间");
                }
            } else {
                host.quoteStartDate = startDate.getTime();
                host.quoteEndDate = endDate.getTime();
                host.timePicker.dismiss();
                host.searchTimeText.setVisibility(View.GONE);
                host.searchTimeTime.setVisibility(View.VISIBLE);
                start = start.replaceAll("-", "");
                end = end.replaceAll("-", "");
                // The label replaces the hint text; the two stripped dates are joined with a
                // single dash.
                host.searchTimeTime.setText(String.format("%s-%s", start, end));
                host.search();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
