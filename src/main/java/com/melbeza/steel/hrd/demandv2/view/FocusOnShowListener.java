/*
 * Runs when the AI recommend dialog is shown, focusing its text box and then requesting the
 * keyboard through the dialog's context, so the user can type right away.
 */
package com.melbeza.steel.hrd.demandv2.view;

import android.content.DialogInterface;

import com.melbeza.steel.libutils.utils.SystemUtils;

class FocusOnShowListener implements DialogInterface.OnShowListener {
    final AiRecommendDialogFragment owner;

    FocusOnShowListener(AiRecommendDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        owner.contentEt.requestFocus();
        SystemUtils.showSoftInputDelayed(owner.getDialog().getContext(), owner.contentEt, 0);
    }
}
