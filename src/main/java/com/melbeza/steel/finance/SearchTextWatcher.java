package com.melbeza.steel.finance;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Keeps the typed keyword, enables the title bar's right button only for non-blank text and hands
 * the text to the search page.
 */
class SearchTextWatcher implements TextWatcher {
    final BaseSearchFragment fragment;

    SearchTextWatcher(BaseSearchFragment fragment) {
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
        fragment.keyword = s.toString();
        fragment.setRightEnabled(!TextUtils.isEmpty(BaseSearchFragment.trimText(s)));
        fragment.onSearchTextSet(s.toString());
    }
}
