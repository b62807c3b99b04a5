/*
 * Length filter for steel-works names that truncates input past the given length and shows a
 * one-time toast whenever it cuts text.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.cache.TruncatingLengthFilter;
import com.melbeza.steel.libutils.utils.ToastUtils;

class NameLengthLimitCallback extends TruncatingLengthFilter {

    final SelectSteelworksActivity activity;

    NameLengthLimitCallback(SelectSteelworksActivity context, int length) {
        super(length);
        this.activity = context;
    }

    @Override
    protected void onTruncated() {
        ToastUtils.showToastOnce(this.activity, "最多输入15个字");
    }
}
