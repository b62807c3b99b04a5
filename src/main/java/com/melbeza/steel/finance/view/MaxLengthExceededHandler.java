/*
 * Caps input at maxLength through TruncatingLengthFilter and shows a one-time toast about the
 * limit whenever onTruncated reports that input was cut.
 */
package com.melbeza.steel.finance.view;

import com.melbeza.steel.cache.TruncatingLengthFilter;
import com.melbeza.steel.libutils.utils.ToastUtils;

class MaxLengthExceededHandler extends TruncatingLengthFilter {
    final BuyerAuthFirstStepFragment owner;

    MaxLengthExceededHandler(BuyerAuthFirstStepFragment owner, int maxLength) {
        super(maxLength);
        this.owner = owner;
    }

    @Override
    protected void onTruncated() {
        ToastUtils.showToastOnce(owner.getContext(), "最多输入30个字");
    }
}
