package com.melbeza.steel.libview.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间选择器：按 setType 显示年、月、日、时、分、秒滚轮，从底部弹出，点确定时回调选中时间
 */
public class TimePicker {

    public interface OnTimeSelectListener {
        void onTimeSelected(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public static class Builder {
        final Context context;
        final OnTimeSelectListener listener;
        boolean[] type = {true, true, true, false, false, false};
        String[] labels = {"", "", "", "", "", ""};
        int dividerColor;
        int textSize;
        Calendar date;
        Calendar startDate;
        Calendar endDate;
        View.OnClickListener clickListener;
        View.OnClickListener cancelListener;
        String title;
        int titleColor;
        boolean cancelable = true;
        boolean cyclic;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** 依次为年、月、日、时、分、秒是否显示 */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hour, String minute, String second) {
            this.labels = new String[]{year, month, day, hour, minute, second};
            return this;
        }

        public Builder setCenterLabel(boolean center) {
            return this;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            this.textSize = size;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangeDate(Calendar start, Calendar end) {
            this.startDate = start;
            this.endDate = end;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        /** 点确定时在回调之后收到点击 */
        public Builder setOnClickListener(View.OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /** 点取消时收到点击 */
        public Builder setOnCancelClickListener(View.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public TimePicker build() {
            return new TimePicker(this);
        }
    }

    private final Builder builder;
    private final PickerPanel panel;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();

    TimePicker(Builder builder) {
        this.builder = builder;
        panel = new PickerPanel(builder.context, 0, builder.dividerColor);
        panel.textSize = builder.textSize;
        for (int i = 0; i < 6; i++) {
            if (builder.type != null && i < builder.type.length && builder.type[i]) {
                wheels[i] = panel.addWheel();
            }
        }
        if (builder.title != null) {
            panel.titleView.setText(builder.title);
        }
        if (builder.titleColor != 0) {
            panel.titleView.setTextColor(builder.titleColor);
        }
        panel.dialog.setCancelable(builder.cancelable);
        panel.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panel.dialog.dismiss();
                if (TimePicker.this.builder.cancelListener != null) {
                    TimePicker.this.builder.cancelListener.onClick(v);
                }
            }
        });
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
        panel.submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TimePicker.this.builder.listener != null) {
                    TimePicker.this.builder.listener.onTimeSelected(current.getTime(), v);
                }
                if (TimePicker.this.builder.clickListener != null) {
                    TimePicker.this.builder.clickListener.onClick(v);
                }
                panel.dialog.dismiss();
            }
        });
    }

    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        clampAndRefresh();
    }

    /** 限制在可选范围内，并按当前时间重建各滚轮 */
    private void clampAndRefresh() {
        if (builder.startDate != null && current.before(builder.startDate)) {
            current.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && current.after(builder.endDate)) {
            current.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int min;
            int max;
            if (i == 0) {
                min = builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : current.get(Calendar.YEAR) - 50;
                max = builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : current.get(Calendar.YEAR) + 50;
            } else {
                min = current.getActualMinimum(FIELDS[i]);
                max = current.getActualMaximum(FIELDS[i]);
            }
            String[] values = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                int shown = FIELDS[i] == Calendar.MONTH ? v + 1 : v;
                values[v - min] = shown + builder.labels[i];
            }
            NumberPicker wheel = wheels[i];
            wheel.setOnValueChangedListener(null);
            wheel.setDisplayedValues(null);
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setDisplayedValues(values);
            wheel.setValue(current.get(FIELDS[i]));
            wheel.setWrapSelectorWheel(builder.cyclic);
            final int field = i;
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int day = current.get(Calendar.DAY_OF_MONTH);
                    current.set(Calendar.DAY_OF_MONTH, 1);
                    current.set(FIELDS[field], newVal);
                    if (FIELDS[field] != Calendar.DAY_OF_MONTH) {
                        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    }
                    clampAndRefresh();
                }
            });
        }
    }

    public void show() {
        panel.dialog.show();
    }

    public void dismiss() {
        panel.dialog.dismiss();
    }
}
