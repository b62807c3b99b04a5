package com.melbeza.steel.libview.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.melbeza.steel.libview.R;

/**
 * 选择器共用的底部弹窗：顶部取消 / 确定，下方若干滚轮
 */
class PickerPanel {
    final Context context;
    final Dialog dialog;
    final LinearLayout wheels;
    final TextView cancelView;
    final TextView submitView;
    final TextView titleView;
    int textColor;
    int textSize;
    boolean cyclic;

    PickerPanel(Context context, int backgroundColor, int dividerColor) {
        this.context = context;
        dialog = new Dialog(context, R.style.ios_bottom_dialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor != 0 ? backgroundColor : Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        int barHeight = dp(44);
        cancelView = barButton(context.getString(R.string.dialog_cancel), Gravity.START | Gravity.CENTER_VERTICAL);
        submitView = barButton(context.getString(R.string.dialog_confirm), Gravity.END | Gravity.CENTER_VERTICAL);
        titleView = barButton("", Gravity.CENTER);
        titleView.setTextColor(0xFF333333);
        bar.addView(cancelView, new LinearLayout.LayoutParams(0, barHeight, 1));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, barHeight, 2));
        bar.addView(submitView, new LinearLayout.LayoutParams(0, barHeight, 1));
        root.addView(bar);
        View divider = new View(context);
        divider.setBackgroundColor(dividerColor != 0 ? dividerColor : 0xFFE5E5E5);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setPadding(0, dp(8), 0, dp(8));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private TextView barButton(String text, int gravity) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(gravity);
        view.setPadding(dp(16), 0, dp(16), 0);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(0xFF1E88E5);
        return view;
    }

    int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(cyclic);
        if (Build.VERSION.SDK_INT >= 29) {
            if (textColor != 0) {
                picker.setTextColor(textColor);
            }
            if (textSize > 0) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                        context.getResources().getDisplayMetrics()));
            }
        }
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** 设置滚轮显示的文字；空列表显示一个空项 */
    static void setValues(NumberPicker picker, String[] values, int selected) {
        if (values.length == 0) {
            values = new String[]{""};
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, Math.min(selected, values.length - 1)));
    }
}
