package com.melbeza.steel.order.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Searches materials as the user types; the clear button shows while there is text.
 */
class MaterialTextWatcher implements TextWatcher {
    final MaterialSearchFragment fragment;

    MaterialTextWatcher(MaterialSearchFragment fragment) {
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
        String query = s.toString().trim();
        if (query.length() > 0) {
            fragment.clearButton.setVisibility(View.VISIBLE);
            fragment.searchMaterial(query);
        } else {
            fragment.clearButton.setVisibility(View.GONE);
        }
    }
}
