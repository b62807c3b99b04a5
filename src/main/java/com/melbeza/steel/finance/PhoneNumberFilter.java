/*
 * Length filter for the phone field that keeps the base class's truncation and shows a toast
 * asking for a valid phone number whenever input is cut.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.cache.TruncatingLengthFilter;
import com.melbeza.steel.libutils.utils.ToastUtils;

class PhoneNumberFilter extends TruncatingLengthFilter {
    final CreditSaleQuickOpenActivity activity;

    PhoneNumberFilter(CreditSaleQuickOpenActivity activity, int maxLength) {
        // The limit goes to the base class, which decides when onTruncated runs.
        super(maxLength);
        this.activity = activity;
    }

    @Override
    protected void onTruncated() {
        ToastUtils.showToastOnce(activity, "请输入正确的手机号");
    }
}
