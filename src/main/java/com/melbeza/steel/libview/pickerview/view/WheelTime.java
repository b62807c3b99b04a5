package com.melbeza.steel.libview.pickerview.view;

import android.os.Build;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.melbeza.steel.libview.pickerview.lib.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 年、月、日、时、分、秒六个滚轮组成的时间选择，按 fieldVisibility 显示其中几项
 */
public class WheelTime {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int DEFAULT_YEAR_SPAN = 50;

    /** 任一滚轮变化 */
    public interface OnTimeChangedListener {
        void onTimeChanged();
    }

    private final WheelView[] wheels = new WheelView[6];
    private final Calendar current = Calendar.getInstance();
    private String[] labels = {"", "", "", "", "", ""};
    private boolean labelsVisible = true;
    private Calendar minDate;
    private Calendar maxDate;
    private int startYear;
    private int endYear;
    private OnTimeChangedListener timeChangedListener;
    private WheelView.TimeSelectListener timeSelectListener;

    public WheelTime(LinearLayout container, boolean[] fieldVisibility, int gravity, int textSize) {
        for (int i = 0; i < 6; i++) {
            WheelView wheel = new WheelView(container.getContext());
            boolean visible = fieldVisibility == null || (i < fieldVisibility.length && fieldVisibility[i]);
            wheel.setVisibility(visible ? WheelView.VISIBLE : WheelView.GONE);
            container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        setTextSize(textSize);
        refresh();
    }

    public void setPicker(int year, int month, int day, int hour, int minute, int second) {
        current.set(year, month, day, hour, minute, second);
        refresh();
    }

    public void setDateRange(Calendar min, Calendar max) {
        this.minDate = min;
        this.maxDate = max;
        refresh();
    }

    public void setStartYear(int year) {
        this.startYear = year;
    }

    public void setEndYear(int year) {
        this.endYear = year;
    }

    public String getTime() {
        return dateFormat.format(current.getTime());
    }

    /** 当前时间在可选范围内 */
    public boolean isValid() {
        return (minDate == null || !current.before(minDate)) && (maxDate == null || !current.after(maxDate));
    }

    public void setLabels(String year, String month, String day, String hour, String minute, String second) {
        labels = new String[]{year, month, day, hour, minute, second};
        refresh();
    }

    public void setLabelsVisible(boolean visible) {
        this.labelsVisible = visible;
        refresh();
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) {
            wheel.setCyclic(cyclic);
        }
    }

    public void setFixedDividers(boolean fixed) {
    }

    public void setItemOffset(int offset) {
    }

    public void setLineSpacingMultiplier(float multiplier) {
    }

    public void setItemsVisibleCount(int count) {
    }

    public void setTextSize(int size) {
        if (size <= 0 || Build.VERSION.SDK_INT < 29) {
            return;
        }
        for (WheelView wheel : wheels) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                    wheel.getResources().getDisplayMetrics()));
        }
    }

    public void setTimeSelectListener(WheelView.TimeSelectListener listener) {
        this.timeSelectListener = listener;
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.timeChangedListener = listener;
    }

    private void refresh() {
        if (minDate != null && current.before(minDate)) {
            current.setTimeInMillis(minDate.getTimeInMillis());
        }
        if (maxDate != null && current.after(maxDate)) {
            current.setTimeInMillis(maxDate.getTimeInMillis());
        }
        int year = current.get(Calendar.YEAR);
        for (int i = 0; i < 6; i++) {
            int min;
            int max;
            if (i == 0) {
                min = startYear != 0 ? startYear : minDate != null ? minDate.get(Calendar.YEAR) : year - DEFAULT_YEAR_SPAN;
                max = endYear != 0 ? endYear : maxDate != null ? maxDate.get(Calendar.YEAR) : year + DEFAULT_YEAR_SPAN;
                max = Math.max(max, min);
                if (year < min || year > max) {
                    current.set(Calendar.YEAR, Math.max(min, Math.min(year, max)));
                }
            } else {
                min = current.getActualMinimum(FIELDS[i]);
                max = current.getActualMaximum(FIELDS[i]);
            }
            String[] values = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                int shown = FIELDS[i] == Calendar.MONTH ? v + 1 : v;
                values[v - min] = (FIELDS[i] == Calendar.YEAR ? String.valueOf(shown) : String.format(Locale.CHINA, "%02d", shown))
                        + (labelsVisible && labels[i] != null ? labels[i] : "");
            }
            WheelView wheel = wheels[i];
            wheel.setOnValueChangedListener(null);
            wheel.setDisplayedValues(null);
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setDisplayedValues(values);
            wheel.setValue(Math.max(min, Math.min(current.get(FIELDS[i]), max)));
            final int field = i;
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (FIELDS[field] == Calendar.MONTH || FIELDS[field] == Calendar.YEAR) {
                        int day = current.get(Calendar.DAY_OF_MONTH);
                        current.set(Calendar.DAY_OF_MONTH, 1);
                        current.set(FIELDS[field], newVal);
                        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    } else {
                        current.set(FIELDS[field], newVal);
                    }
                    refresh();
                    if (timeChangedListener != null) {
                        timeChangedListener.onTimeChanged();
                    }
                    if (timeSelectListener != null) {
                        timeSelectListener.onTimeSelected(getTime());
                    }
                }
            });
        }
    }
}
