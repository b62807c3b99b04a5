/*
 * Input filter for product-name text that truncates input beyond maxLength and toasts whenever
 * input is cut. The limit named in the toast is fixed text that does not depend on maxLength.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.cache.TruncatingLengthFilter;
import com.melbeza.steel.libutils.utils.ToastUtils;

class ProductNameLengthLimit extends TruncatingLengthFilter {

    final DemandOrderProductNameV2Activity activity;

    ProductNameLengthLimit(DemandOrderProductNameV2Activity activity, int maxLength) {
        super(maxLength);
        this.activity = activity;
    }

    @Override
    protected void onTruncated() {
        ToastUtils.showToastOnce(activity, "最多输入30个字");
    }
}
