/*
 * Text watcher for the search box that caps the input at 30 characters. Anything longer is cut
 * back, and a toast is shown once.
 */
package com.melbeza.steel.hrd.demand;

import android.text.Editable;
import android.text.TextWatcher;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.ToastUtils;

class WordLimitWatcher implements TextWatcher {
    final GrabOrderSearchActivity activity;
    WordLimitWatcher(GrabOrderSearchActivity activity) {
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
        // Example: pasting 35 characters keeps the first 30 and puts the cursor at 30. setText
        // fires this watcher again, but the text is then exactly 30 long, so this branch does not
        // repeat.
        if (s.length() > 30) {
            ToastUtils.showToastOnce(activity,activity.getResources().getString(R.string.alert_nomorethan_30_words));
            activity.searchEditText.setText(s.subSequence(0, 30));
            activity.searchEditText.setSelection(30);
        }
    }
}
