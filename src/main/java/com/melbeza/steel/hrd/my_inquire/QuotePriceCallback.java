/*
 * Handles the quote detail request for the quote detail screen. Each callback first returns if the
 * activity is finishing or invalid, and the two failure callbacks also return if the activity's
 * detail call was cancelled. Otherwise each outcome clears requestStarted and dismisses the
 * loading dialog. It then shows either the quote data or an error state.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.model.QuotePriceInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import java.util.List;

//拉取报价信息回调
class QuotePriceCallback extends ResultCallback<BaseModelIM<QuotePriceInfo>, QuotePriceInfo> {
    final QuotedPriceActivity activity;

    QuotePriceCallback(QuotedPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QuotePriceInfo info) {
        if (activity.isFinishingOrInvalid()) {
            return;
        }
        activity.requestStarted = false;
        activity.dismissLoadingDialog();
        if (info != null) {
            activity.errorView.setVisibility(View.GONE);
            activity.quotePriceInfo = info;
            List<QuotePriceInfo.SteelMaterialLsBean> steelLists = info.getSteelMaterialLs();

            // Replaces the shared material list rather than appending to it, so a repeated request
            // does not duplicate rows.
            activity.steelMaterialList.clear();
            activity.steelMaterialList.addAll(steelLists);

            // With no materials the screen shows the quote state; with one or more it shows the
            // full quote detail.
            if (activity.steelMaterialList.size() == 0) {
                activity.showQuoteState(info);
            } else {
                activity.showQuoteDetail(info);
            }

        } else {
            // A successful response with no body shows the response-error view.
            activity.showErrorView();
            activity.errorView.showRepError();
        }
    }

    @Override
    public void onFail(String statusCode, QuotePriceInfo quotePriceInfo) {
        if (activity.isFinishingOrInvalid() || activity.detailCall.isCanceled()) {
            return;
        }
        activity.requestStarted = false;
        activity.dismissLoadingDialog();
        activity.showErrorView();
        activity.errorView.showNetError();
    }

    @Override
    public void onReqFailure(String statusCode, String reason, QuotePriceInfo quotePriceInfo) {
        if (activity.isFinishingOrInvalid() || activity.detailCall.isCanceled()) {
            return;
        }
        activity.requestStarted = false;
        activity.dismissLoadingDialog();
        activity.showErrorView();

        // Status 403 and 404 both show the no-data icon with a not-found message. Any other code
        // shows the server's reason text.
        if ("403".equals(statusCode) || "404".equals(statusCode)) {
            activity.errorView.showEmptyIcon(activity.getResources().getDrawable(R.drawable.has_no_data_icon), "信息不存在");
        } else {
            activity.errorView.showRepErrorMessage(reason);
        }
    }
}
