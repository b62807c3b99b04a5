/*
 * Handles cancellation of the seller screen's loading dialog: it stops the latest status call,
 * then finishes the activity.
 */
package com.melbeza.steel.finance;

import android.content.DialogInterface;

// 取消加载时中止请求并关闭页面
  class SaleQuotaCancelListener implements DialogInterface.OnCancelListener {

    final MyCreditSaleQuotaActivity activity;

    SaleQuotaCancelListener(final MyCreditSaleQuotaActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
      activity.cancelRequest();
      activity.finish();
    }
  }
