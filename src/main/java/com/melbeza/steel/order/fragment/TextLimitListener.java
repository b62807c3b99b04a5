/*
 * Length filter that truncates input at the given maximum. Whenever truncation happens, it shows a
 * single toast using the fragment's context.
 */
package com.melbeza.steel.order.fragment;

import com.melbeza.steel.cache.TruncatingLengthFilter;
import com.melbeza.steel.libutils.utils.ToastUtils;

class TextLimitListener extends TruncatingLengthFilter{

    final PayMaterialFragment fragment;

    TextLimitListener(PayMaterialFragment fragment, int max) {
        super(max);
        this.fragment = fragment;
    }

    @Override
    protected void onTruncated() {
        ToastUtils.showToastOnce(fragment.getContext(), "最多输入128个字");
    }
}
