/*
 * Result callback for the seller status request that updates MyCreditSaleQuotaActivity. Each
 * outcome is ignored when resetTouchState returns true or the activity is finishing; otherwise the
 * loading dialog is dismissed and either the content or an error state is shown.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.finance.model.CreditQuotaStatusModel;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

// 授信状态回调处理
  class SaleQuotaCallback extends SimpleResultCallback<CreditQuotaStatusModel> {

    final MyCreditSaleQuotaActivity activity;

    SaleQuotaCallback(final MyCreditSaleQuotaActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onSuccess(final CreditQuotaStatusModel quotaStatusModel) {
      if (!this.activity.resetTouchState()) {
        if (!this.activity.isFinishing()) {
          this.activity.loadingHelper.dismiss();
          // A successful response without a model is handled like a bad response, with the empty
          // state and the response error.
          if (quotaStatusModel != null) {
            this.activity.showContentState();
            this.activity.dispatchStatus(quotaStatusModel);
          } else {
            this.activity.showEmptyState();
            this.activity.exceptionView.showRepError();
          }
        }
      }
    }

    @Override
    public void onFail(final String msg, final CreditQuotaStatusModel model) {
      if (!this.activity.resetTouchState()) {
        if (!this.activity.isFinishing()) {
          // onFail shows the network error, whereas onReqFailure and an empty success show the
          // response error.
          super.onFail(msg, model);
          this.activity.loadingHelper.dismiss();
          this.activity.showEmptyState();
          this.activity.exceptionView.showNetError();
        }
      }
    }

    @Override
    public void onReqFailure(final String msg, final String error_description,
                             final CreditQuotaStatusModel model) {
      if (!this.activity.resetTouchState() && !this.activity.isFinishing()) {
        super.onReqFailure(msg, error_description, model);
        this.activity.loadingHelper.dismiss();
        this.activity.showEmptyState();
        this.activity.exceptionView.showRepError();
      }
    }

  }
