/*
 * Watches the recommend dialog's text box, capping it at 300 characters and hiding the suggestion
 * hint once the text differs from the prefilled prefix.
 */
package com.melbeza.steel.hrd.demandv2.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.melbeza.steel.libutils.utils.ToastUtils;

class SupplementTextWatcher implements TextWatcher {
    final AiRecommendDialogFragment owner;

    SupplementTextWatcher(AiRecommendDialogFragment owner) {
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
        // 限制300字
        if (s.toString().length() > 300) {
            // setText runs this watcher again with the 300-character text, and that second pass
            // updates the hint, so returning here skips nothing. For example, pasting up to 305
            // characters leaves 300 with the cursor at the end.
            owner.contentEt.setText(s.subSequence(0, 300));
            owner.contentEt.setSelection(300);
            ToastUtils.showToastOnce(owner.contentEt.getContext(),"最多输入300个字");
            return;
        }
        // Restoring the text to exactly the prefix shows the hint again.
        if (!TextUtils.equals(owner.initialText, s)) {
            owner.contentHintView.setVisibility(View.GONE);
        } else {
            owner.contentHintView.setVisibility(View.VISIBLE);

        }
    }
}
