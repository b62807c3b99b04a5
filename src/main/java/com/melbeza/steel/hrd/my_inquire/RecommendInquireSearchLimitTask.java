/*
 * Extends TruncatingLengthFilter with the maximum given by the caller, and overrides its
 * onTruncated hook to show a fixed-text toast on the search activity.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.cache.TruncatingLengthFilter;
import com.melbeza.steel.libutils.utils.ToastUtils;

class RecommendInquireSearchLimitTask extends TruncatingLengthFilter {

    final RecommendInquireSearchActivity activity;

    RecommendInquireSearchLimitTask(RecommendInquireSearchActivity activity, int max) {
        super(max);
        this.activity = activity;
    }

    @Override
    protected void onTruncated() {
        ToastUtils.showToastOnce(activity, "最多输入30个字");
    }
}
