package com.melbeza.steel.im.mine;

import android.text.Editable;
import android.text.TextWatcher;

import com.melbeza.steel.R;

/**
 * 报价备注的字数：每次输入后，已输入的字数写到计数上。
 */
class RemarkTextWatcher implements TextWatcher {
    final MineQuoteResourceEditActivity activity;

    RemarkTextWatcher(MineQuoteResourceEditActivity activity) {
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
        activity.countTextView.setText(activity.getString(R.string.quote_resource_remark_count, s.length()));
    }
}
