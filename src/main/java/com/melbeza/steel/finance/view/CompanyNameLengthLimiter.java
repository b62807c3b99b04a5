/*
 * Company name length filter that keeps TruncatingLengthFilter's cut-off at the given maxLength
 * and shows a toast once from the owner's context whenever input is cut.
 */
package com.melbeza.steel.finance.view;

import com.melbeza.steel.cache.TruncatingLengthFilter;
import com.melbeza.steel.libutils.utils.ToastUtils;

class CompanyNameLengthLimiter extends TruncatingLengthFilter {
    final CompanyNameStateView owner;

    CompanyNameLengthLimiter(CompanyNameStateView owner, int maxLength) {
        super(maxLength);
        this.owner = owner;
    }

    @Override
    protected void onTruncated() {
        ToastUtils.showToastOnce(owner.getContext(), "最多输入30个字");
    }
}
