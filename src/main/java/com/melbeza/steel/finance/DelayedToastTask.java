/*
 * An input length filter that, through the base class's onTruncated hook, toasts the given message
 * for the activity whenever the base filter reports that input was cut to maxLength.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.cache.TruncatingLengthFilter;
import com.melbeza.steel.libutils.utils.ToastUtils;

class DelayedToastTask extends TruncatingLengthFilter {
    final NormalCreditOpenEditActivity activity;
    final String message;

    DelayedToastTask(NormalCreditOpenEditActivity activity, int maxLength, String message) {
        super(maxLength);
        this.activity = activity;
        this.message = message;
    }

    @Override
    protected void onTruncated() {
        ToastUtils.showToastOnce(activity, message);
    }
}
