/*
 * Limits the search box to 30 characters and passes each accepted text to the activity.
 */
package com.melbeza.steel.hrd.supplier;

import android.text.Editable;
import android.text.TextWatcher;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.ToastUtils;

class SearchInputWatcher implements TextWatcher {

    final SupplierSearchActivity activity;

    SearchInputWatcher(SupplierSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText fires this watcher again; that pass is exactly 30 long and reaches the else
        // branch. Example: pasting to 35 characters shows the toast, keeps 30, and those 30 are
        // reported.
        if (s.length() > 30) {
            ToastUtils.showToastOnce(activity, activity.getResources().getString(R.string.alert_nomorethan_30_words));
            activity.searchEditText.setText(s.subSequence(0, 30));
            activity.searchEditText.setSelection(30);
        } else {
            activity.onSearchTextChanged(s.toString());
        }
    }

}
