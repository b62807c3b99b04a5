/*
 * Loads one demand and its quotes into InquireInfoAndQuoteActivity, writing straight into that
 * activity's fields and views. Every callback first asks the activity whether to skip, and the two
 * failure paths also stop if demandInfoCall was cancelled. A successful load binds the price info,
 * title bar, details view and quote list, creating the list adapter on the first load and reusing
 * it on later reloads.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.model.DemandAndQuotePriceInfo;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class DemandDetailCallback extends SimpleResultCallback<DemandAndQuotePriceInfo> {
    final InquireInfoAndQuoteActivity activity;

    DemandDetailCallback(InquireInfoAndQuoteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(DemandAndQuotePriceInfo result) {
        if (activity.shouldSkipLoad()) {
            return;
        }
        activity.dismissLoading();
        // A success status with a null body is shown as the empty state, not as a network error.
        if (result == null) {
            activity.showErrorView();
            activity.errorView.showEmpty(null, null, null, null);
            return;
        }
        activity.errorView.setVisibility(View.GONE);
        activity.bindPriceInfo(result);
        activity.setTitleBarStyle();
        activity.priceInfo = result;
        activity.quoteList = result.getDemandQuoteList();
        activity.detailsView.setInquireDetailsData(result);
        // helper is the RecyclerView adapter; it is created once, and later loads push new data
        // into it with updateData plus a full refresh.
        if (activity.helper == null) {
            activity.helper = new InquireQuoteAdapter(activity, result);
            activity.recyclerView.setAdapter(activity.helper);
        } else {
            activity.helper.updateData(result);
            activity.helper.notifyDataSetChanged();
        }
        activity.handleDemandLoaded();
        // A click recorded before the data arrived is replayed only now, after priceInfo is set.
        if (!TextUtils.isEmpty(activity.extraClickHandle)) {
            activity.handlePendingClick();
        }
    }

    @Override
    public void onFail(String errorCode, DemandAndQuotePriceInfo result) {
        if (activity.shouldSkipLoad() || activity.demandInfoCall.isCanceled()) {
            return;
        }
        activity.showErrorView();
        activity.errorView.showNetError();
    }

    @Override
    public void onReqFailure(String errorCode, String message, DemandAndQuotePriceInfo result) {
        if (activity.shouldSkipLoad() || activity.demandInfoCall.isCanceled()) {
            return;
        }
        activity.showErrorView();
        // A 403 or a 404 shows the no-data icon with a fixed not-found text instead of the
        // server's message; any other code shows that message.
        if ("403".equals(errorCode)
                || "404".equals(errorCode)) {
            activity.errorView.showEmptyIcon(activity.getResources().getDrawable(R.drawable.has_no_data_icon), "信息不存在");
        } else {
            activity.errorView.showRepErrorMessage(message);
        }
    }
}
