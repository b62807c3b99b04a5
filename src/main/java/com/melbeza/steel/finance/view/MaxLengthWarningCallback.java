/*
 * Length filter built with a caller-given maximum whose onTruncated hook shows a one-time toast
 * saying at most ten characters may be entered.
 */
package com.melbeza.steel.finance.view;

import com.melbeza.steel.cache.TruncatingLengthFilter;
import com.melbeza.steel.libutils.utils.ToastUtils;

class MaxLengthWarningCallback extends TruncatingLengthFilter {
    final EditIdentityInfoView view;

    MaxLengthWarningCallback(EditIdentityInfoView view, int max) {
        super(max);
        this.view = view;
    }

    @Override
    protected void onTruncated() {
        // The message is fixed text and does not read max.
        ToastUtils.showToastOnce(view.getContext(), "最多输入10个字");
    }
}
