/*
 * Length filter whose truncation hook shows a one-time toast on the fragment's activity. The
 * message is fixed text, independent of maxLen.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.cache.TruncatingLengthFilter;
import com.melbeza.steel.libutils.utils.ToastUtils;

class TextLimitCallback extends TruncatingLengthFilter {

    final BaseSearchFragment fragment;

    TextLimitCallback(BaseSearchFragment fragment, int maxLen) {
        super(maxLen);
        this.fragment = fragment;
    }

    @Override
    protected void onTruncated() {
        ToastUtils.showToastOnce(fragment.getActivity(), "最多输入30个字");
    }
}
