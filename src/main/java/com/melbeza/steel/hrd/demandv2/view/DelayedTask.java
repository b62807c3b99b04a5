/*
 * Length filter for CompanySupplementFragment. The int goes to TruncatingLengthFilter, and
 * whenever that filter reports truncated input, the fragment's company name error is shown.
 */
package com.melbeza.steel.hrd.demandv2.view;

import com.melbeza.steel.cache.TruncatingLengthFilter;

class DelayedTask extends TruncatingLengthFilter {
    final CompanySupplementFragment fragment;

    DelayedTask(CompanySupplementFragment companySupplementFragment, int i) {
        super(i);
        fragment = companySupplementFragment;
    }

    @Override
    protected void onTruncated() {
        fragment.showCompanyNameError();
    }
}
