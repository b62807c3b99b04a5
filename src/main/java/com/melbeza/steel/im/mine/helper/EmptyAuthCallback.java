/*
 * Credit-apply result listener that ignores both success and failure.
 */
package com.melbeza.steel.im.mine.helper;

import com.melbeza.steel.finance.CreditApplyHelper;

final class EmptyAuthCallback implements CreditApplyHelper.ApplyResultListener {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
    }
}
