/*
 * Bottom-docked dialog that shows one of two option lists, trade types or quote deadlines, and
 * marks the option whose label matches a given enum value. setOptions sets the content view, so it
 * must be called before the dialog is shown. createOptionView inflates the matching layout,
 * attaches a select listener to each child of its radio_g group, and attaches a
 * DismissClickListener to the complete button.
 */
package com.melbeza.steel.hrd.demand.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melbeza.steel.R;

/**
 * 描述：选择交易类型和报价截止日期的dialog
 */
public class OptionDialog extends Dialog {

    public OptionDialog(@NonNull Context context) {
        super(context, R.style.demandorder_bottom_dialog);
        Window window = getWindow();
        window.getWindowManager();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width and is
        // as tall as its content. The gravity set below docks it to the bottom.
        window.setLayout(-1, -2);
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.bottom_in_exit_down_style);
    }

    public void setOptions(int resId, Enum value, RadioGroup.OnCheckedChangeListener listener){
        View layout = createOptionView(resId, value, listener);
        if(layout != null){
            super.setContentView(layout);
        } else {
            // For any other layout id, the resource is set as it is, with no option or button
            // listeners attached.
            super.setContentView(resId);
        }
    }

    private View createOptionView(int resId, Enum value, RadioGroup.OnCheckedChangeListener listener) {
        View layout = null;
        if (resId == R.layout.dialog_trade_type) {
            layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_trade_type, null);
            ViewGroup radioGroup = (ViewGroup) layout.findViewById(R.id.radio_g);
            TextView childV;
            // Every child of radio_g is cast to TextView, so that group may hold only TextViews.
            // Each child gets its own listener, which holds the dialog, the group, the caller's
            // listener and that child.
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                childV = (TextView) radioGroup.getChildAt(i);
                childV.setOnClickListener(new ChildSelectListener(this, radioGroup, listener, childV));
                // value must be non-null. Its toString(), which for an enum is the constant's name
                // unless overridden, must equal the label exactly for the option to start
                // selected.
                if (TextUtils.equals(childV.getText(), value.toString())) {
                    childV.setSelected(true);
                }
            }
        } else if (resId == R.layout.dialog_quote_endtime) {
            layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_quote_endtime, null);
            ViewGroup radioGroup = (ViewGroup) layout.findViewById(R.id.radio_g);
            TextView childV;
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                childV = (TextView) radioGroup.getChildAt(i);
                // Same loop as for trade types, but each child gets a GroupSelectListener.
                childV.setOnClickListener(new GroupSelectListener(this, radioGroup, listener, childV));
                if (TextUtils.equals(childV.getText(), value.toString())) {
                    childV.setSelected(true);
                }
            }
        }
        // Both known layouts must contain a view with id complete. Clicking it runs a
        // DismissClickListener bound to this dialog.
        if(layout != null){
            View confirmBtn = layout.findViewById(R.id.complete);
            confirmBtn.setOnClickListener(new DismissClickListener(this));
        }
        return layout;
    }
}
