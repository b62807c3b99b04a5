package com.melbeza.steel.hrd.demand;

import android.text.Editable;
import android.text.TextWatcher;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.ToastUtils;

class NormWordLimitTextWatcher implements TextWatcher {

    final DemandOrderNormFragment fragment;

    NormWordLimitTextWatcher(DemandOrderNormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int max = 20;
        // The cut keeps the first 20 characters. The setText call re-enters this method with at
        // most 20 characters, so it does not loop.
        if (s.length() > max) {
            ToastUtils.showToastOnce(fragment.getContext(), fragment.getContext().getResources().getString(R.string.alert_nomorethan_20_words));
            fragment.inputContent.setText(s.subSequence(0, max));
            fragment.inputContent.setSelection(max);
        }
    }
}
