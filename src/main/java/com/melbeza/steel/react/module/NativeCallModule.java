/*
 * React Native module, exposed as nativeCallModule, that lets JavaScript call native code and show
 * native dialogs. callNative and callNativeWithPromise wrap each request in a task and post it to
 * the main-looper Handler, so ReactNativeBridge.dispatchCall runs on the UI thread. syncCallNative
 * instead blocks the JS thread and returns the bridge's map directly. selectRangeTime and
 * showActionSheet build dialogs on the current Activity and reply through JS callbacks by way of
 * small listener classes. timePickerView holds the range picker shown most recently so that those
 * listeners can dismiss it.
 */
package com.melbeza.steel.react.module;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.filter.TimeRangePickerDialog;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libview.widget.dialog.ActionSheetDialog;
import com.melbeza.steel.react.ReactNativeBridge;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.annotation.Nonnull;

public class NativeCallModule extends ReactContextBaseJavaModule {
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read by TimePickerCallback and TimePickerConfirmListener to dismiss the picker. It is
     * replaced on every selectRangeTime call.
     */
    TimeRangePickerDialog timePickerView = null;

    public NativeCallModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        // Name under which JavaScript finds this module.
        return "nativeCallModule";
    }

    @ReactMethod
    public void callNative(String methodName, ReadableMap params) {
        handler.post(new CallNativeTask(this, methodName, params));
    }

    @ReactMethod
    public void callNativeWithPromise(String methodName, ReadableMap params, Promise promise) {
        handler.post(new CallNativePromiseTask(this, methodName, params, promise));
    }

    @ReactMethod
    public void selectRangeTime(final String startTime, final String endTime, String selectStartTime, String selectEndTime, final Callback callback, final Callback reset) {
        // TimePickerCallback parses picked dates back with this day-only format, so the
        // millisecond values it returns fall at the start of the picked day in the default time
        // zone.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        //时间选择器

        LogUtils.d("startTime::",startTime);
        LogUtils.d("endTime::",endTime);
        LogUtils.d("selectStartTime::",selectStartTime);
        LogUtils.d("selectEndTime::",selectEndTime);
        // All four time arguments are epoch-millisecond strings. startTime and endTime bound the
        // selectable range and go through Long.parseLong, so non-numeric text throws
        // NumberFormatException here.
        final Activity reactNativeActivity = getCurrentActivity();
        //控制时间范围(可以根据需求修改)
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        minDate.setTimeInMillis(Long.parseLong(startTime));
        maxDate.setTimeInMillis(Long.parseLong(endTime));

        Calendar defaultDate = TimeRangePickerDialog.defaultStartDate();

        Calendar startDate = null;
        Calendar endDate = null;

        // An empty selection leaves startDate or endDate null, so the picker opens with no preset
        // value for that end.
        if (!TextUtils.isEmpty(selectStartTime)) {
            startDate = Calendar.getInstance();
            startDate.setTimeInMillis(Long.parseLong(selectStartTime));
        }
        if (!TextUtils.isEmpty(selectEndTime)) {
            endDate = Calendar.getInstance();
            endDate.setTimeInMillis(Long.parseLong(selectEndTime));
        }

        // callback receives the picked range through TimePickerCallback, and reset receives the
        // original bounds through TimePickerConfirmListener. Only the first three of the six
        // fields are shown, labelled year, month and day.
        final TimeRangePickerDialog dialog = new TimeRangePickerDialog.Builder(reactNativeActivity, new TimePickerCallback(this, reactNativeActivity, format, callback))
                .setResetListener(new TimePickerConfirmListener(this, reset, startTime, endTime))
                .setFieldVisibility(new boolean[]{true, true, true, false, false, false})
                .setLabels("年", "月", "日", "", "", "")
                .setLabelsVisible(false)
                .setItemOffset(-12303292)
                .setDefaultDate(defaultDate)
                .setDateRange(minDate, maxDate)
                .setContainer(null)
                .setCancelableOutside(false)
                .setStartDate(startDate)
                .setEndDate(endDate)
                .build();
        // Stored before show so the listeners can dismiss this dialog.
        timePickerView = dialog;
        timePickerView.show();
    }

    @ReactMethod
    public void showActionSheet(String title, ReadableArray actionSheets, Callback callback) {
        ActionSheetDialog.Builder actionSheetDialogBuilder = new ActionSheetDialog.Builder(getCurrentActivity());
        actionSheetDialogBuilder.setTitle(title).setTheme(R.style.commit_order_dialog);
        // The index i sent back on a tap is the option's position in actionSheets, and every
        // option uses the common_blue color.
        for (int i = 0; i < actionSheets.size(); i++) {
            String actionSheet = actionSheets.getString(i);
            actionSheetDialogBuilder.addOption(actionSheet, getCurrentActivity().getResources().getColor(R.color.common_blue), new ActionSheetItemListener(this, callback, i, actionSheet));
        }
        ActionSheetDialog actionSheetDialog = actionSheetDialogBuilder.create();
        actionSheetDialog.show();
    }

    /**
     * Runs synchronously on the JS thread and returns its result to the caller; any methodName is
     * passed through to getAppVersionSync.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap syncCallNative(String methodName, ReadableMap params) {//call不带call back的函数
        return ReactNativeBridge.getAppVersionSync(getCurrentActivity(), getReactApplicationContext(), methodName, params);
    }
}
