package com.melbeza.steel.libview.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择器，由 TimePicker 实现
 */
public class DatePicker {

    public interface OnDateSelectedListener {
        void onDateSelected(Date date, View v);
    }

    public static class Builder {
        private final TimePicker.Builder builder;

        public Builder(Context context, final OnDateSelectedListener listener) {
            builder = new TimePicker.Builder(context, new TimePicker.OnTimeSelectListener() {
                @Override
                public void onTimeSelected(Date date, View v) {
                    if (listener != null) {
                        listener.onDateSelected(date, v);
                    }
                }
            });
        }

        public Builder setType(boolean[] type) {
            builder.setType(type);
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hour, String minute, String second) {
            builder.setLabel(year, month, day, hour, minute, second);
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            builder.setCyclic(cyclic);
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

        public Builder setTitleText(String title) {
            builder.setTitleText(title);
            return this;
        }

        public Builder setTitleColor(int color) {
            builder.setTitleColor(color);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder setDate(Calendar date) {
            builder.setDate(date);
            return this;
        }

        public Builder setRange(Calendar start, Calendar end) {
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

        public DatePicker build() {
            return new DatePicker(builder.build());
        }
    }

    private final TimePicker picker;

    DatePicker(TimePicker picker) {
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
