/*
 * Maps the keyboard's Done action in the recommend dialog onto its Complete button, so both paths
 * share the checks in onClick.
 */
package com.melbeza.steel.hrd.demandv2.view;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.melbeza.steel.libutils.utils.ToastUtils;

class SupplementEditorActionListener implements TextView.OnEditorActionListener {
    final AiRecommendDialogFragment owner;

    SupplementEditorActionListener(AiRecommendDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done is consumed either way by returning true; other actions return false so the default
        // handling applies.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (owner.completeButton.isEnabled()) {
                owner.onClick(owner.completeButton);
            }else if(TextUtils.isEmpty(owner.contentEt.getText())){
                ToastUtils.showToastOnce(owner.contentEt.getContext(), "您还未填写信息");
            }
            return true;
        }
        return false;
    }
}
