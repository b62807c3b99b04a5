package com.melbeza.steel.libview.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器，由 TimePicker 实现
 */
public class WheelTimePicker {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View view);
    }

    public static class Builder {
        private final TimePicker.Builder builder;

        public Builder(Context context, final OnTimeSelectListener listener) {
            builder = new TimePicker.Builder(context, new TimePicker.OnTimeSelectListener() {
                @Override
                public void onTimeSelected(Date date, View v) {
                    if (listener != null) {
                        listener.onTimeSelect(date, v);
                    }
                }
            });
        }

        public Builder setType(boolean[] type) {
            builder.setType(type);
            return this;
        }

        public Builder setLabels(String year, String month, String day, String hour, String minute, String second) {
            builder.setLabel(year, month, day, hour, minute, second);
            return this;
        }

        public Builder setCenterLabel(boolean center) {
            builder.setCenterLabel(center);
            return this;
        }

        public Builder setDividerColor(int color) {
            builder.setDividerColor(color);
            return this;
        }

        public Builder setTextSize(int size) {
            builder.setContentTextSize(size);
            return this;
        }

        public Builder setSelectedDate(Calendar date) {
            builder.setDate(date);
            return this;
        }

        public Builder setDateRange(Calendar start, Calendar end) {
            builder.setRangeDate(start, end);
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            builder.setDecorView(decorView);
            return this;
        }

        public Builder setOnCancelClickListener(View.OnClickListener listener) {
            builder.setOnCancelClickListener(listener);
            return this;
        }

        public WheelTimePicker build() {
            return new WheelTimePicker(builder.build());
        }
    }

    private final TimePicker picker;

    WheelTimePicker(TimePicker picker) {
        this.picker = picker;
    }

    public void setDate(Calendar date) {
        picker.setDate(date);
    }

    public void show() {
        picker.show();
    }

    public void dismiss() {
        picker.dismiss();
    }
}
