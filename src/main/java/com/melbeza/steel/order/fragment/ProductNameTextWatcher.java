/*
 * Watches the product name input: it enforces a 30-character limit, shows the clear button, warns
 * about a trailing separator and starts a suggestion search.
 */
package com.melbeza.steel.order.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.ToastUtils;

class ProductNameTextWatcher implements TextWatcher {
    final ProductNameFragment fragment;

    ProductNameTextWatcher(ProductNameFragment fragment) {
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
        // The length counts UTF-16 chars. setText with the first 30 re-enters this method with 30
        // chars, which then runs the search branch.
        if (s.toString().length() > 30) {
            ToastUtils.showToastOnce(fragment.getContext(), "最多输入30个字");
            fragment.searchInput.setText(s.subSequence(0, 30));
            fragment.searchInput.setSelection(30);
        } else {
            String query = s.toString().trim();
            // Text of only spaces neither shows the clear button nor searches.
            if (query.length() > 0) {
                fragment.clearButton.setVisibility(View.VISIBLE);
                // The tail comes from the untrimmed text, so a trailing space warns here; the
                // search still runs with the trimmed query, e.g. "钢管 " searches "钢管".
                char tail = s.charAt(s.length() - 1);
                if (ProductNameFragment.isSeparator(tail)) {
                    ToastUtils.showToastOnce(fragment.context,
                            fragment.context.getResources()
                                    .getString(R.string.tail_mustbe_chinese));
                }
                fragment.searchProductName(query);
            }
        }
    }
}
