/*
 * Length filter for the legal-name field that keeps the base class's truncation and shows a toast
 * asking for a sensible name whenever input is cut.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.cache.TruncatingLengthFilter;
import com.melbeza.steel.libutils.utils.ToastUtils;

class LegalNameFilter extends TruncatingLengthFilter {
    final CreditSaleQuickOpenActivity activity;

    LegalNameFilter(CreditSaleQuickOpenActivity activity, int maxLength) {
        // The limit goes to the base class, which decides when onTruncated runs.
        super(maxLength);
        this.activity = activity;
    }

    @Override
    protected void onTruncated() {
        ToastUtils.showToastOnce(activity, "请输入合理的法人姓名");
    }
}
