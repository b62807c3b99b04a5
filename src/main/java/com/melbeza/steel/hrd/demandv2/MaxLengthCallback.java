/*
 * A truncating length filter for the steel factory screen that shows a toast when input is cut;
 * the toast text is fixed rather than built from maxLength.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.cache.TruncatingLengthFilter;
import com.melbeza.steel.libutils.utils.ToastUtils;

class MaxLengthCallback extends TruncatingLengthFilter {
  final DemandOrderSteelFactoryV2Activity activity;

  MaxLengthCallback(DemandOrderSteelFactoryV2Activity activity, int maxLength) {
    super(maxLength);
    this.activity = activity;
  }

  @Override
  protected void onTruncated() {
    ToastUtils.showToastOnce(activity, "最多输入15个字");
  }
}
