/*
 * Shows a bottom sheet holding a date wheel and two tabs, start and end, whose texts hold dates in
 * yyyy-MM-dd form. Builder gathers the options, the constructor copies them, and setupDialog
 * inflates the layout, configures the wheel and routes every click through onClick by the string
 * tag set on each view. startSelected, shared with TimeConfirmListener, decides which tab's text
 * receives wheel changes, and tapping a tab loads that tab's text back into the wheel. submit
 * hands both texts and the active tab to the callback; reset returns the start to thirty days
 * before today and the end to its placeholder.
 */
package com.melbeza.steel.hrd.my_inquire.filter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.R;
import com.melbeza.steel.libview.pickerview.lib.WheelView;
import com.melbeza.steel.libview.pickerview.view.WheelTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间范围选择对话框，封装底部面板 + 时间滚轮 + 开始/结束双 Tab。
 */
public class TimeRangePickerDialog implements View.OnClickListener {

    /**
     * These tags are compared in onClick to tell which registered view was tapped.
     */
    private static final String TAG_SUBMIT    = "submit";
    private static final String TAG_CANCEL    = "cancel";
    private static final String TAG_START_CONTAINER = "time_start_container";
    private static final String TAG_END_CONTAINER   = "time_end_container";
    private static final String TAG_RESET_CONTAINER = "time_reset_container";

    private Context context;
    private BottomSheetDialog bottomSheet;
    private View contentView;
    private WheelTime timePicker;
    /**
     * The constructor overwrites this with the builder's value, whose default is also 1.6.
     */
    private float lineSpacingMultiplier = 1.6F;
    private OnTimeRangeSelectedListener callback;
    private View.OnClickListener cancelListener;
    private View.OnClickListener resetListener;

    private int gravity;
    private boolean[] fieldVisibility;
    private int minYear;
    private int maxYear;
    private Calendar minDate;
    private Calendar startDate;
    private Calendar endDate;
    private Calendar maxDate;
    private Calendar defaultDate;
    private boolean cyclic;
    private boolean labelsVisible;
    private boolean cancelable;
    private boolean fixedDividers;
    private int itemsVisibleCount;
    private int textSize;
    private int textColorCenter;
    private int itemOffset;
    private WheelView.TimeSelectListener timeSelectListener;
    private String labelYear;
    private String labelMonth;
    private String labelDay;
    private String labelHour;
    private String labelMinute;
    private String labelSecond;


    /**
     * Package-visible, together with startSelected, startText and endText, so TimeConfirmListener
     * can write wheel changes and reveal the reset option.
     */
    View resetContainer;
    private View startDivider;
    private View endDivider;
    /**
     * True while the start tab is active; it starts true and goes back to true on reset.
     */
    boolean startSelected = true;
    TextView startText;
    TextView endText;
    /**
     * The tab texts that these methods write and later parse use this day-only pattern, so they
     * carry no time of day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Copies every option and then calls setupDialog, so the view tree and wheel exist once the
     * constructor returns and setDefaultDate or setCyclic may be called right away.
     */
    public TimeRangePickerDialog(Builder builder) {
        callback = builder.callback;
        gravity = builder.gravity;
        fieldVisibility = builder.fieldVisibility;
        minYear = builder.minYear;
        maxYear = builder.maxYear;
        minDate = builder.minDate;
        maxDate = builder.maxDate;
        startDate = builder.startDate;
        endDate = builder.endDate;
        defaultDate = builder.defaultDate;
        cyclic = builder.cyclic;
        labelsVisible = builder.labelsVisible;
        fixedDividers = builder.fixedDividers;
        cancelable = builder.cancelableOutside;
        labelYear = builder.labelYear;
        labelMonth = builder.labelMonth;
        labelDay = builder.labelDay;
        labelHour = builder.labelHour;
        labelMinute = builder.labelMinute;
        labelSecond = builder.labelSecond;
        itemsVisibleCount = builder.itemsVisibleCount;
        textSize = builder.textSize;
        itemOffset = builder.itemOffset;
        lineSpacingMultiplier = builder.lineSpacingMultiplier;
        timeSelectListener = builder.timeSelectListener;
        textColorCenter = builder.itemColor;
        cancelListener = builder.cancelListener;
        resetListener = builder.resetListener;
        context = builder.context;
        setupDialog();
    }

    /**
     * Mirror of highlightStartTab: the end divider takes the active color and the start divider
     * the inactive one.
     */
    private void highlightEndTab() {
        startDivider.setBackgroundColor(Color.parseColor("#bec0c4"));
        endDivider.setBackgroundColor(Color.parseColor("#316CCB"));
    }

    // 初始化各单位滚轮日期
    private void setPickerDate() {
        Calendar calendar = Calendar.getInstance();
        int year;
        int month;
        int day;
        int hour;
        int minute;
        int second;
        // With no default date the wheel opens on the current moment. Calendar.MONTH is zero-based
        // and is passed to setPicker unchanged.
        if (defaultDate == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            second = calendar.get(Calendar.SECOND);
        } else {
            year = defaultDate.get(Calendar.YEAR);
            month = defaultDate.get(Calendar.MONTH);
            day = defaultDate.get(Calendar.DAY_OF_MONTH);
            hour = defaultDate.get(Calendar.HOUR_OF_DAY);
            minute = defaultDate.get(Calendar.MINUTE);
            second = defaultDate.get(Calendar.SECOND);
        }
        timePicker.setPicker(year, month, day, hour, minute, second);
    }

    /**
     * Moves the wheel to the date in the start text; setDefaultDate also overwrites defaultDate. A
     * text that does not parse as yyyy-MM-dd is logged and the wheel stays where it was.
     */
    private void pickStartDate() {
        String startTime = startText.getText().toString();
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(startTime));
            setDefaultDate(calendar);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void pickEndDate() {
        String endTime = endText.getText().toString();
        // While the end text still shows the placeholder written by resetSelection there is no end
        // date to load, so the wheel keeps its position.
        if (TextUtils.equals("结束时间", endTime)) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(endTime));
            setDefaultDate(calendar);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the starting state: reset option hidden, start tab active, start text thirty days
     * before today, end text back to the placeholder in the inactive color, and the wheel on the
     * new start date.
     */
    private void resetSelection() {
        resetContainer.setVisibility(View.GONE);
        startSelected = true;
        Calendar defaultStart = defaultStartDate();
        startText.setText(formatDate(defaultStart));
        endText.setText("结束时间");
        endText.setTextColor(Color.parseColor("#bec0c4"));
        highlightStartTab();
        setDefaultDate(defaultStart);
    }

    /**
     * Begins from today's calendar date. set(year, month, day) leaves the current time-of-day
     * fields in place, and add rolls across months and years, so the 10th of a month that follows
     * a 31-day month becomes the 11th of that earlier month.
     */
    public static Calendar defaultStartDate() {
        Calendar today = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        cal.add(Calendar.DAY_OF_MONTH, -30);
        return cal;
    }

    private void highlightStartTab() {
        startDivider.setBackgroundColor(Color.parseColor("#316CCB"));
        endDivider.setBackgroundColor(Color.parseColor("#bec0c4"));
    }

    /**
     * Hands the range to the wheel, then points defaultDate at a bound. With both bounds, a
     * missing or out-of-range default becomes minDate, so a range from day 1 to day 10 with a
     * default of day 12 gives day 1. With only one bound, the default becomes that bound whatever
     * it was. The bound object itself is shared, not copied.
     */
    private void clampDefaultDate() {
        timePicker.setDateRange(minDate, maxDate);
        if (minDate != null && maxDate != null) {
            if (defaultDate == null || defaultDate.getTimeInMillis() < minDate.getTimeInMillis()
                    || defaultDate.getTimeInMillis() > maxDate.getTimeInMillis()) {
                defaultDate = minDate;
            }
        } else if (minDate != null) {
            defaultDate = minDate;
        } else if (maxDate != null) {
            defaultDate = maxDate;
        }
    }

    /**
     * Called only when both years are non-zero and in order, as checked in setupDialog.
     */
    private void applyYearRange() {
        timePicker.setStartYear(minYear);
        timePicker.setEndYear(maxYear);
    }

    /**
     * Parsing with the day-only pattern reads just the leading yyyy-MM-dd part of the wheel's time
     * string, because DateFormat.parse ignores trailing text. A string that does not start that
     * way is logged and null is returned.
     */
    final String formatSelectedTime() {
        try {
            Date date = dateFormat.parse(timePicker.getTime());
            return dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates the sheet once but inflates a fresh layout on every call. It must run before
     * findView or any tab method, since they read contentView and the text views.
     */
    private void setupDialog() {
        if (bottomSheet == null) {
            bottomSheet = new BottomSheetDialog(context);
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.inquire_list_pickerview_time, null);
        bottomSheet.setContentView(contentView);


        TextView submitBtn = (TextView) findView(R.id.btnSubmit);
        TextView cancelBtn = (TextView) findView(R.id.btnCancel);
        resetContainer = findView(R.id.reset_container);
        resetContainer.setTag(TAG_RESET_CONTAINER);
        resetContainer.setOnClickListener(this);
        View startContainer = findView(R.id.time_start_container);
        View endContainer = findView(R.id.time_end_container);
        startContainer.setTag(TAG_START_CONTAINER);
        endContainer.setTag(TAG_END_CONTAINER);
        endContainer.setOnClickListener(this);
        startContainer.setOnClickListener(this);


        startDivider = findView(R.id.divider_start);
        endDivider = findView(R.id.divider_end);
        startText = (TextView) findView(R.id.time_start);
        endText = (TextView) findView(R.id.time_end);
        // 设置默认开始时间
        if (defaultDate != null) {
            startText.setText(formatDate(defaultDate));
        }
        // startDate is applied after defaultDate, so it wins when both are set; with neither, the
        // start text keeps whatever the layout holds. Clamping runs later, so a clamped default
        // does not change this text.
        if (startDate != null) {
            startText.setText(formatDate(startDate));
        }
        // A preset end date gets the active color, matching what TimeConfirmListener does when an
        // end date is picked.
        if (endDate != null) {
            endText.setText(formatDate(endDate));
            endText.setTextColor(Color.parseColor("#316CCB"));
        }

        submitBtn.setTag(TAG_SUBMIT);
        cancelBtn.setTag(TAG_CANCEL);
        submitBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        LinearLayout pickerContainer = (LinearLayout) findView(R.id.timepicker);
        timePicker = new WheelTime(pickerContainer, fieldVisibility, gravity, 18);

        timePicker.setFixedDividers(fixedDividers);

        // Year bounds apply only when both are non-zero and start is not after end. The builder's
        // ints default to 0, so setYearRange must be called for them to take effect.
        if (minYear != 0 && maxYear != 0 && minYear <= maxYear) {
            applyYearRange();
        }

        // Clamping is skipped when both bounds are set but inverted, and when neither is set; in
        // those cases the wheel gets no date range from here.
        if ((minDate != null && maxDate != null) && (minDate.getTimeInMillis() <= maxDate.getTimeInMillis())) {
            clampDefaultDate();
        } else if (minDate != null && maxDate == null) {
            clampDefaultDate();
        } else if (minDate == null && maxDate != null) {
            clampDefaultDate();
        }

        // Runs after clamping so the wheel opens on the possibly adjusted default date.
        setPickerDate();
        timePicker.setLabels(labelYear, labelMonth, labelDay, labelHour, labelMinute, labelSecond);

        // One flag controls both outside touches and the back key.
        bottomSheet.setCanceledOnTouchOutside(cancelable);
        bottomSheet.setCancelable(cancelable);

        timePicker.setCyclic(cyclic);
        timePicker.setItemOffset(itemOffset);
        timePicker.setTimeSelectListener(timeSelectListener);
        timePicker.setLineSpacingMultiplier(lineSpacingMultiplier);
        timePicker.setTextSize(textSize);
        timePicker.setItemsVisibleCount(itemsVisibleCount);

        timePicker.setLabelsVisible(labelsVisible);

        // From here on, wheel changes are written into the active tab's text.
        timePicker.setOnTimeChangedListener(new TimeConfirmListener(this));
    }

    /**
     * Collects options through chained setters. build passes them to a new dialog, which sets up
     * its views immediately, so the Context given here must be usable for inflation.
     */
    public static class Builder {

        private Context context;
        public ViewGroup container;
        private View.OnClickListener cancelListener;
        private View.OnClickListener resetListener;
        private WheelView.TimeSelectListener timeSelectListener;
        private Calendar startDate;
        private Calendar endDate;
        private Calendar defaultDate;
        private Calendar minDate;
        private Calendar maxDate;
        private TimeRangePickerDialog.OnTimeRangeSelectedListener callback;
        private boolean dividerVisible;
        private int itemOffset;
        private String title;
        private String resetText;
        private String submitText;
        private int itemsVisibleCount;

        private int textSize;

        private int itemColor;
        private String labelYear;
        private String labelMonth;
        private String labelDay;
        private String labelHour;
        private String labelMinute;
        private String labelSecond;

        /**
         * Six flags handed to WheelTime unchanged, all on by default.
         */
        private boolean[] fieldVisibility = {true, true, true, true, true, true};
        private int gravity = Gravity.CENTER;
        private int minYear;
        private int maxYear;
        private boolean cyclic = false;
        /**
         * Feeds both setCanceledOnTouchOutside and setCancelable.
         */
        private boolean cancelableOutside = true;
        private boolean labelsVisible = true;
        private boolean fixedDividers = false;

        private float lineSpacingMultiplier = 1.6F;

        public Builder(Context context, TimeRangePickerDialog.OnTimeRangeSelectedListener callback) {
            this.context = context;
            this.callback = callback;
        }

        public Builder setFieldVisibility(boolean[] visible) {
            this.fieldVisibility = visible;
            return this;
        }

        public Builder setTitle(String label) {
            this.title = label;
            return this;
        }

        public Builder setDividerVisible(boolean visible) {
            this.dividerVisible = visible;
            return this;
        }

        public Builder setItemsVisibleCount(int count) {
            this.itemsVisibleCount = count;
            return this;
        }

        public Builder setTextSize(int sp) {
            this.textSize = sp;
            return this;
        }

        public Builder setGravity(int alignment) {
            this.gravity = alignment;
            return this;
        }

        public Builder setItemColor(int color) {
            this.itemColor = color;
            return this;
        }

        public Builder setResetText(String text) {
            this.resetText = text;
            return this;
        }

        public Builder setFixedDividers(boolean fixed) {
            this.fixedDividers = fixed;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelable) {
            this.cancelableOutside = cancelable;
            return this;
        }

        public Builder setSubmitText(String text) {
            this.submitText = text;
            return this;
        }

        public Builder setResetListener(View.OnClickListener listener) {
            this.resetListener = listener;
            return this;
        }

        public Builder setItemOffset(int offset) {
            this.itemOffset = offset;
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /**
         * A null argument is ignored, so any earlier start date stays in place.
         */
        public Builder setStartDate(Calendar date) {
            if (date != null) {
                this.startDate = date;
            }
            return this;
        }

        /**
         * Unlike the start and end dates, null is accepted here. It means the wheel opens on the
         * current time unless a range bound replaces it.
         */
        public Builder setDefaultDate(Calendar date) {
            this.defaultDate = date;
            return this;
        }

        /**
         * Follows the same null rule as setStartDate. A date set here also gives the end text the
         * active color when the dialog is built.
         */
        public Builder setEndDate(Calendar date) {
            if (date != null) {
                this.endDate = date;
            }
            return this;
        }

        /**
         * Takes effect only when both values are non-zero and start is not after end.
         */
        public Builder setYearRange(int start, int end) {
            this.minYear = start;
            this.maxYear = end;
            return this;
        }

        /**
         * No check is made here; setupDialog ignores a range whose start is after its end.
         */
        public Builder setDateRange(Calendar startDate, Calendar endDate) {
            this.minDate = startDate;
            this.maxDate = endDate;
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            this.lineSpacingMultiplier = multiplier;
            return this;
        }

        public Builder setTimeSelectListener(WheelView.TimeSelectListener listener) {
            this.timeSelectListener = listener;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder setLabels(String year, String month, String day, String hour, String minute, String second) {
            this.labelYear = year;
            this.labelMonth = month;
            this.labelDay = day;
            this.labelHour = hour;
            this.labelMinute = minute;
            this.labelSecond = second;
            return this;
        }

        public Builder setLabelsVisible(boolean visible) {
            this.labelsVisible = visible;
            return this;
        }

        public TimeRangePickerDialog build() {
            return new TimeRangePickerDialog(this);
        }
    }

    /**
     * Delegates to the wheel's own check.
     */
    public boolean isValid() {
        return timePicker.isValid();
    }

    /**
     * Acts as a toggle: a showing sheet is dismissed and a hidden one is shown.
     */
    public void show() {
        if (bottomSheet == null) {
            setupDialog();
        }
        if (bottomSheet.isShowing()) {
            dismiss();
        } else {
            bottomSheet.show();
        }
    }

    /**
     * Does nothing when the sheet is absent or already hidden.
     */
    public void dismiss() {
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
    }

    /**
     * Stores the date and moves the wheel to it at once; the tab texts are left unchanged.
     */
    public void setDefaultDate(Calendar date) {
        this.defaultDate = date;
        setPickerDate();
    }

    private String formatDate(Calendar calendar) {
        Date date = calendar.getTime();
        return dateFormat.format(date);
    }

    /**
     * Reads the wheel's current value, applies the cyclic flag and labels, then sets the same
     * value back so the wheel keeps showing it. If the current value does not parse, nothing is
     * applied, including the cyclic flag, and the cyclic field read by setupDialog never changes.
     */
    public void setCyclic(boolean cyclic) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(WheelTime.dateFormat.parse(timePicker.getTime()));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);

            timePicker.setCyclic(cyclic);
            timePicker.setLabels(labelYear, labelMonth, labelDay, labelHour, labelMinute, labelSecond);
            timePicker.setPicker(year, month, day, hour, minute, second);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Every view registered with this listener gets a tag in setupDialog, so the cast and
        // equals see a String. Submit leaves the sheet open, while cancel and reset dismiss it
        // after calling their optional external listener.
        String tag = (String) v.getTag();

        if (tag.equals(TAG_SUBMIT)) submit();

        if (TextUtils.equals(TAG_CANCEL, tag)) {
            if (cancelListener != null) cancelListener.onClick(v);
            dismiss();
        }

        if (TextUtils.equals(TAG_START_CONTAINER, tag)) {
            startSelected = true;
            highlightStartTab();
            pickStartDate();
        }

        if (TextUtils.equals(TAG_END_CONTAINER, tag)) {
            startSelected = false;
            highlightEndTab();
            pickEndDate();
        }

        // Local state is restored before the external listener runs, so the listener sees the
        // default start and the placeholder end.
        if (TextUtils.equals(TAG_RESET_CONTAINER, tag)) {
            resetSelection();
            if (resetListener != null) {
                resetListener.onClick(v);
            }
            dismiss();
        }
    }

    /**
     * Valid only after setupDialog has inflated contentView.
     */
    public View findView(int id) {
        return contentView.findViewById(id);
    }

    /**
     * The end text may still be the placeholder when no end date was picked, and startSelected
     * tells the callback which tab was active. Exceptions thrown by the callback are logged and
     * not passed on.
     */
    public void submit() {
        if (callback != null) {
            try {
                callback.onTimeRangeSelected(startText.getText().toString(), endText.getText().toString(), startSelected);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnTimeRangeSelectedListener {
        void onTimeRangeSelected(String startTime, String endTime, boolean startSelected);
    }

}
