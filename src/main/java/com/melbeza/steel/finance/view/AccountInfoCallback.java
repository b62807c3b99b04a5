/*
 * Keeps the fragment's mFormModel in step with a presenter request: it is cleared to null while
 * progress is reported and replaced by the presenter's form model on success, while errors leave
 * it unchanged.
 */
package com.melbeza.steel.finance.view;

import com.melbeza.imcore.channel.event.IWxCallback;

class AccountInfoCallback implements IWxCallback {
    final BuyerAuthFirstStepFragment owner;

    AccountInfoCallback(BuyerAuthFirstStepFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int progress) {
        owner.mFormModel = null;
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onSuccess(Object... data) {
        owner.mFormModel = owner.presenter.getFormModel();
    }
}
