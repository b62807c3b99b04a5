/*
 * Length filter for the fragment. When input is cut to the limit, TruncatingLengthFilter's
 * onTruncated hook fires and this class shows a toast in the fragment's context through
 * ToastUtils.showToastOnce.
 */
package com.melbeza.steel.finance.view;

import com.melbeza.steel.cache.TruncatingLengthFilter;
import com.melbeza.steel.libutils.utils.ToastUtils;

class MaxLengthToastFilter extends TruncatingLengthFilter {

    final OrdinaryCreditOpenFragment owner;

    MaxLengthToastFilter(OrdinaryCreditOpenFragment fragment, int max) {
        super(max);
        this.owner = fragment;
    }

    @Override
    protected void onTruncated() {
        ToastUtils.showToastOnce(owner.getContext(), "最多输入6个字");
    }
}
