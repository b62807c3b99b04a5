/*
 * Wraps a year-month-day-hour picker dialog and reports the chosen date through DatePickListener.
 * Every call to show builds a fresh picker through buildPicker and can preselect a time parsed
 * from text. A selection flows from the picker to DateChangeListener and then to listener. Changes
 * to typeEnabled, dateFormat or maxYearOffset take effect at the next show.
 */
package com.melbeza.steel.cache;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.melbeza.imcore.IMAccount;
import com.melbeza.steel.libview.picker.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePicker {
    Context context;
    DatePickListener listener;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * When true, and the server clock reads 17:00 or later, the range starts at 00:00 on the next
     * server day instead of about an hour from now.
     */
    private boolean nextDayAfterCutoff = true;

    /**
     * Years added to the current year to get the end of the selectable range.
     */
    int maxYearOffset = 10;

    // 选择器中各时间列是否显示
    public boolean[] typeEnabled = new boolean[]{true, true, true, true, false, false};

    public DatePicker(Context context) {
        this.context = context;
    }

    public void setMaxYearOffset(int offset) {
        maxYearOffset = offset;
    }

    /**
     * 解析日期
     */
    public Date parseDate(String date) {
        // Returns null instead of throwing when the text does not match dateFormat, for example
        // when it lacks the hour and minute part.
        try {
            return dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setDateFormat(SimpleDateFormat format) {
        this.dateFormat = format;
    }

    public void show(String timeText) {
        TimePicker pvTime = buildPicker();

        // Empty or unparseable text keeps the start date that buildPicker already set.
        if (!TextUtils.isEmpty(timeText)) {
            Calendar selectedDate = Calendar.getInstance();//系统当前时间
            Date date = parseDate(timeText);
            if (date != null) {
                selectedDate.setTime(date);
                pvTime.setDate(selectedDate);
            }
        }

        pvTime.show();
    }

    public void setNextDayAfterCutoff(boolean nextDayAfterCutoff) {
        this.nextDayAfterCutoff = nextDayAfterCutoff;
    }

    private TimePicker buildPicker() {
        //系统当前时间
        Calendar systemTime = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        //开始时间设为往后推延时间，约>=1h
        long nd = 1000 * (60 * 60);

        // The start candidate is now plus 3,600,000 ms; for example 14:20 becomes 15:20, and the
        // else branch later cuts that to 15:00.
        long delaySystemTime = startDate.getTimeInMillis() + nd;

        // The cutoff is judged on the server clock, while the one-hour offset uses the device
        // clock.
        long serverTime = IMAccount.getInstance().getServerTime();

        final Calendar serverCurrentDate = Calendar.getInstance();
        serverCurrentDate.setTimeInMillis(serverTime);

        startDate.setTimeInMillis(delaySystemTime);

        int day = systemTime.get(Calendar.DAY_OF_MONTH);
        int hour = startDate.get(Calendar.HOUR_OF_DAY);

        // Example: server hour 17 with the flag set starts the range at the next server day's
        // 00:00, while server hour 16 keeps the start one hour after device time.
        if (serverCurrentDate.get(Calendar.HOUR_OF_DAY) >= 17 && nextDayAfterCutoff) {
            // 1000 × 24 × 60 × 60 = 86,400,000, which still fits in int arithmetic.
            long serverTomorrow = serverTime + 1000 * 24 * 60 * 60;
            serverCurrentDate.setTimeInMillis(serverTomorrow);


            //处理临近下午5点或晚业务，将开始时间设为次日
            startDate.set(serverCurrentDate.get(Calendar.YEAR),
                    serverCurrentDate.get(Calendar.MONTH),
                    serverCurrentDate.get(Calendar.DAY_OF_MONTH),
                    0,
                    0);
        } else {
            // Keeps the hour of now plus one hour and sets the minutes to 0.
            startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH), hour, 0);
        }

        //结束时间设为maxYearOffset年后，日期大于2时提前2天
        int year_1 = systemTime.get(Calendar.YEAR);
        int month_1 = systemTime.get(Calendar.MONTH);
        int day_1 = systemTime.get(Calendar.DAY_OF_MONTH);
        int hour_1 = systemTime.get(Calendar.HOUR_OF_DAY);
        int max_date_interval = maxYearOffset;
        // The end is maxYearOffset years ahead in the current month, two days earlier when the day
        // of month is above 2; for example, day 15 with offset 10 gives day 13 ten years on, while
        // days 1 and 2 stay unchanged.
        if (day_1 > 2) {
            endDate.set(year_1 + max_date_interval, month_1, day_1 - 2, hour_1, 0);
        } else {
            endDate.set(year_1 + max_date_interval, month_1, day_1, hour_1, 0);
        }
        TimePicker.Builder timeBuilder = new TimePicker.Builder(context, new DateChangeListener(this));
        // Copies the typeEnabled values at build time; the same startDate Calendar serves as both
        // the initial date and the lower bound.
        TimePicker pvTime = timeBuilder
                .setType(new boolean[]{typeEnabled[0], typeEnabled[1], typeEnabled[2], typeEnabled[3], typeEnabled[4], typeEnabled[5]})
                .setLabel("年", "月", "日", "时", "", "")
                .setCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(21)
                .setDate(startDate)
                .setRangeDate(startDate, endDate)
                .setDecorView(null)
                .setOnClickListener(new NoOpClickListener(this))
                .build();
        return pvTime;
    }

    public void setOnDateSelectedListener(DatePickListener dateSelectedListener) {
        this.listener = dateSelectedListener;
    }

    public interface DatePickListener {
        void onDateSelected(Date date);
    }
}
