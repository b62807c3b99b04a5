/*
 * Shows a single-column option picker over a list and reports the chosen item or a dismissal
 * through PickerListener. PickerOptionsListener maps the selected index back into the same options
 * list, and PickerDismissListener forwards dismissal.
 */
package com.melbeza.steel.cache;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.melbeza.steel.R;
import com.melbeza.steel.libview.picker.OptionPicker;

import java.util.List;

public class PickerDialog {

    public interface PickerListener<T> {
        void onOptionSelected(T option);

        void onDismiss();
    }

    public static <T> void show(Activity activity, T defaultValue, List<T> options, PickerListener<T> callback) {
        // With no title or subtitle, the submit button reads 完成 and the cancel button keeps the
        // builder's own text.
        showStyled(activity, defaultValue, options, callback, null, 0, null, 0);
    }

    public static <T> void showStyled(Activity activity, T defaultValue, List<T> options, final PickerListener<T> callback,
                                      String title, @ColorInt int titleColor, String subtitle, @ColorInt int subtitleColor) {
        OptionPicker.Builder pickerBuilder = new OptionPicker.Builder(activity, new PickerOptionsListener(callback, options))
                .setDividerColor(activity.getResources().getColor(R.color.line_grey))
                .setBgColor(activity.getResources().getColor(R.color.white))
                .setTextColor(activity.getResources().getColor(R.color.common_text))
                .setTextSize(20)
                .setSubmitText("完成");
        if (!TextUtils.isEmpty(subtitle)) {
            pickerBuilder = pickerBuilder.setCancelText(subtitle).setCancelColor(subtitleColor);
        }
        // A non-empty title replaces the submit text set just above and also sets its color.
        if (!TextUtils.isEmpty(title)) {
            pickerBuilder = pickerBuilder.setSubmitText(title).setSubmitColor(titleColor);
        }

        OptionPicker mPickerView = pickerBuilder.build();
        mPickerView.setPicker(options);
        mPickerView.show();

        // Selects the first option equal to defaultValue by equals; no match or a null default
        // selects index 0.
        int defaultIndex = 0;
        if (defaultValue != null) {
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).equals(defaultValue)) {
                    defaultIndex = i;
                    break;
                }
            }
        }

        mPickerView.setSelectOptions(defaultIndex);

        // Dismissal reaches callback.onDismiss through this listener.
        mPickerView.setOnDismissListener(new PickerDismissListener(callback));
    }

}
