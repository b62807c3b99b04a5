/*
 * Handles the reply to the company-name account query: the form model is cleared during progress
 * and refetched on success. mKeyboardShown is then set, so the tips strip shows now if the
 * keyboard is up, or later from AuthFormKeyboardListener.onKeyboardShown.
 */
package com.melbeza.steel.finance.view;

import com.melbeza.imcore.channel.event.IWxCallback;

class AccountQueryCallback implements IWxCallback {
    final CompanyFocusChangeListener parent;

    AccountQueryCallback(CompanyFocusChangeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onProgress(int progress) {
        parent.owner.mFormModel = null;
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onSuccess(Object... data) {
        parent.owner.mFormModel = parent.owner.presenter.getFormModel();
        parent.owner.mKeyboardShown = true;
        if (parent.owner.layoutListener.isKeyboardShown()) {
            parent.owner.showAccountNoTips();
        }
    }
}
