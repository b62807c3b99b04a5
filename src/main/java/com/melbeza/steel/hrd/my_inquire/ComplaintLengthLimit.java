/*
 * Input filter for the complaint text that shows a one-time toast whenever the base filter
 * truncates input.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.cache.TruncatingLengthFilter;
import com.melbeza.steel.libutils.utils.ToastUtils;

class ComplaintLengthLimit extends TruncatingLengthFilter {
    final ComplainQuotationActivity activity;

    ComplaintLengthLimit(ComplainQuotationActivity activity, int maxLength) {
        super(maxLength);
        this.activity = activity;
    }

    @Override
    protected void onTruncated() {
        // The message names 500 characters, so it matches the limit only when maxLength is 500.
        ToastUtils.showToastOnce(activity, "最多输入500个字");
    }
}
