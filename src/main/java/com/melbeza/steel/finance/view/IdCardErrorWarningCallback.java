/*
 * Length filter built with a caller-given maximum. When the base TruncatingLengthFilter calls
 * onTruncated, it shows a one-time toast asking for a correct ID card number.
 */
package com.melbeza.steel.finance.view;

import com.melbeza.steel.cache.TruncatingLengthFilter;
import com.melbeza.steel.libutils.utils.ToastUtils;

class IdCardErrorWarningCallback extends TruncatingLengthFilter {
    final EditIdentityInfoView view;

    IdCardErrorWarningCallback(EditIdentityInfoView view, int max) {
        super(max);
        this.view = view;
    }

    @Override
    protected void onTruncated() {
        ToastUtils.showToastOnce(view.getContext(), "请输入正确的身份证号码");
    }
}
