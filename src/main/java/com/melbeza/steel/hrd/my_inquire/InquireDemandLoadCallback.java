/*
 * Takes an inquiry's loaded demand and quote data and opens the demand order form. The form either
 * creates a new demand prefilled from that data or edits the existing one. Both outcomes first
 * close the adapter's loading indicator. A null body is handled like a failure and shows a retry
 * toast.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.Intent;

import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;
import com.melbeza.steel.hrd.my_inquire.model.DemandAndQuotePriceInfo;
import com.melbeza.steel.hrd.my_inquire.model.InquireInfo;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

class InquireDemandLoadCallback extends SimpleResultCallback<DemandAndQuotePriceInfo> {
    final InquireInfo info;
    final InquireListAdapter owner;
    final boolean createNew;

    InquireDemandLoadCallback(InquireListAdapter owner, boolean createNew, InquireInfo info) {
        this.owner = owner;
        this.createNew = createNew;
        this.info = info;
    }

    @Override
    public void onSuccess(DemandAndQuotePriceInfo data) {
        owner.loadingHelper.dismiss();
        if (data == null) {
            ToastUtils.showToastOnce(owner.context, "网络异常，请重试");
            return;
        }

        if (createNew) {
            Intent intent = new Intent(owner.context, DemandOrderCreateV2Activity.class);
            // Fixed tracking value that is sent only on the create path.
            intent.putExtra("psa", "A2.a391.a293.s68");
            intent.putExtra("demandorderform_data", DemandFormHelper.fromQuotePriceInfo(data));
            owner.context.startActivity(intent);
        } else {
            // has_quoted is true once the inquiry has at least one quote: a count of 3 gives true
            // and 0 gives false.
            int quoteCount = info.quoteAggregateCount;
            Intent intent = new Intent(owner.context, DemandOrderCreateV2Activity.class);
            intent.putExtra("edit_demandorder", true);
            intent.putExtra("has_quoted", quoteCount > 0);
            // The edit path builds the form with the two-argument conversion and passes 2, unlike
            // the create path.
            intent.putExtra("demandorderform_data", DemandFormHelper.fromQuotePriceInfo(data, 2));
            owner.context.startActivity(intent);
        }
    }

    @Override
    public void onFail(String statusCode, DemandAndQuotePriceInfo body) {
        owner.loadingHelper.dismiss();
        ToastUtils.showToastOnce(owner.context, "网络异常，请重试");
    }
}
