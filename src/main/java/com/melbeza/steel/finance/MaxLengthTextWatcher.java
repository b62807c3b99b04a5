/*
 * Watches the amount input. It enlarges the text to 32sp and shows the clear button when there is
 * text, returns to 16sp and hides the button when empty, and cuts input to 10 characters.
 */
package com.melbeza.steel.finance;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;

import com.melbeza.steel.libutils.utils.ToastUtils;

/**
 * 输入框动态监听，在此设置最长输入长度。
 */

class MaxLengthTextWatcher implements TextWatcher {
    final BuyerAuthSecondStepFragment fragment;

    MaxLengthTextWatcher(BuyerAuthSecondStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int len = s.length();
        if (len > 0) {
            fragment.amountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            fragment.clearButton.setVisibility(View.VISIBLE);
        } else {
            fragment.amountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            fragment.clearButton.setVisibility(View.GONE);
        }
        // Setting the cut text runs onTextChanged again with length 10, which only resizes. For
        // example, pasting 12 characters keeps the first 10, puts the cursor at the end and shows
        // the limit toast.
        int mAmountMaxLength = 10;
        if (len > mAmountMaxLength) {
            fragment.amountEdit.setText(s.subSequence(0, mAmountMaxLength));
            fragment.amountEdit.setSelection(mAmountMaxLength);

            ToastUtils.showToastOnce(fragment.getActivity(), "最多输入" + mAmountMaxLength + "个字");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
