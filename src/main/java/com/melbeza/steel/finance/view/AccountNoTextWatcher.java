/*
 * Reformats the bank account field after each edit, shows the clear icon only while there is text,
 * and passes the text with spaces removed to presenter.showToast.
 */
package com.melbeza.steel.finance.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;

class AccountNoTextWatcher implements TextWatcher {
    final BuyerAuthFirstStepFragment owner;

    AccountNoTextWatcher(BuyerAuthFirstStepFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && s.length() > 0) {
            owner.mClearInputIcon.setVisibility(View.VISIBLE);
        } else {
            owner.mClearInputIcon.setVisibility(View.GONE);
        }

        String spaceOutText = InquireFormat.spaceOutText(s.toString());
        String pureText = s.toString().replaceAll(" ", "");
        // The text is rewritten only when the formatted form differs from the field, so text that
        // is already formatted is left alone. The watcher is detached around setText so the
        // programmatic change is not handled as a fresh edit, then reattached.
        if (!TextUtils.equals(spaceOutText, owner.mBankAccountEt.getText())) {
            owner.mBankAccountEt.removeTextChangedListener(owner.mBankAccountTextWatcher);

            int endIndex = owner.mBankAccountEt.getSelectionStart();
            CharSequence s2 = s.subSequence(0, endIndex > 0 ? endIndex : 0);
            CharSequence pureString = s2.toString().replace(" ", "");
            // The new cursor is the count of non-space characters before the old cursor, plus one
            // per full four of them. For example, the prefix "1234 56" with the cursor at 7 gives
            // 7 - 1 + 6/4 = 7.
            int endFinalCursorIndex = endIndex - (s2.length() - pureString.length()) + pureString.length() / 4;
            owner.mBankAccountEt.setText(spaceOutText);
            // The index is clamped to the new text length so setSelection never receives a
            // position past the end.
            owner.mBankAccountEt.setSelection(endFinalCursorIndex >= owner.mBankAccountEt.getText().length() ? owner.mBankAccountEt.getText().length() : endFinalCursorIndex);
            owner.presenter.showToast(pureText);
            owner.mBankAccountEt.addTextChangedListener(owner.mBankAccountTextWatcher);
        } else {
            owner.presenter.showToast(pureText);
        }
    }
}
