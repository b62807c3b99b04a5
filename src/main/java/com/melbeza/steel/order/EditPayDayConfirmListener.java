/*
 * Checks the pay-day number when the title bar's right button is tapped, and passes it to
 * returnPayDayTime only if it parses as an int of at least 1.
 */
package com.melbeza.steel.order;

import android.text.TextUtils;

import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;

class EditPayDayConfirmListener implements Titlebar.OnRightClickListener {
    final EditPayDayActivity activity;
    EditPayDayConfirmListener(EditPayDayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        String num = activity.inputEditText.getText().toString();
        if (TextUtils.isEmpty(num)) {
            ToastUtils.showToastOnce(activity.getApplication(), "日期不能为0");
            return;
        }

        int inputDay;
        try {
            // Text that is not a number, or a value beyond int range such as 3000000000, reaches
            // the catch and shows the format toast.
            inputDay = Integer.valueOf(num);
        } catch (NumberFormatException e) {
            ToastUtils.showToastOnce(activity.getApplication(), "日期格式不正确");
            return;
        }
        // Example: "0" parses but stops here with a toast, while "15" reaches
        // returnPayDayTime(15).
        if (inputDay < 1) {
            ToastUtils.showToastOnce(activity.getApplication(), "日期不能小于1");
            return;
        }
        activity.returnPayDayTime(inputDay);
    }
}
