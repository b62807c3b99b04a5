/*
 * Keeps the pay-day confirm view in step with the typed number. Empty text disables it. A value
 * above the activity's maxNumber shows maxLengthMessage and disables it. Any other parsed value
 * enables it.
 */
package com.melbeza.steel.order;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.melbeza.steel.libutils.utils.ToastUtils;

class EditPayDayTextWatcher implements TextWatcher {
    final EditPayDayActivity activity;

    EditPayDayTextWatcher(EditPayDayActivity activity){
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String num = s.toString();
        if (TextUtils.isEmpty(num)) {
            activity.confirmView.setEnabled(false);
            activity.confirmView.setTextColor(Color.parseColor("#c5c5c5"));
        } else {
            // If the text does not parse as an int, the exception is swallowed and the confirm
            // view keeps the state from the previous edit.
            try {
                int inputDay = Integer.valueOf(num);
                // Example: with a maxNumber of 30, "31" disables the view and "30" enables it.
                if (inputDay > activity.maxNumber){
                    ToastUtils.showToastOnce(activity.getApplication(), activity.maxLengthMessage);
                    activity.confirmView.setEnabled(false);
                    activity.confirmView.setTextColor(Color.parseColor("#c5c5c5"));
                }else {
                    activity.confirmView.setEnabled(true);
                    activity.confirmView.setTextColor(Color.parseColor("#316CCB"));
                }
            }catch (Exception e){

            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
