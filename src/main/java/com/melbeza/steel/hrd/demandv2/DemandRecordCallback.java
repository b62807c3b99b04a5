/*
 * Handles the reply to the request for the history record count on the create screen. On success
 * it hides progress, stores the count on the activity, and opens the enquiry-goods flow with the
 * original request type when the count is positive. When there are no records it shows a toast. On
 * failure it hides progress and leaves the rest to the base class.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.hrd.demandv2.model.DemandRecordModel;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

 class DemandRecordCallback extends SimpleResultCallback<DemandRecordModel> {

    final DemandOrderCreateV2Activity activity;
    final int requestType;


    @Override
    public void onSuccess(DemandRecordModel result) {
        this.activity.hideProgress();
        if (result != null) {
            this.activity.recordCount = result.getCount();
            if (this.activity.recordCount > 0) {
                this.activity.launchEnquiryGoods(this.requestType);
            }
        } else {
            // A null result is treated as zero records, which leads to the toast below.
            this.activity.recordCount = 0;
        }

        // Checked after the update, so both a zero count from the server and a null result show
        // the toast.
        if (this.activity.recordCount == 0) {
            ToastUtils.showToastOnce(this.activity.getContext(), "您暂无历史询价单");
        }
    }

    @Override
    public void onFail(String statusCode, DemandRecordModel result) {
        this.activity.hideProgress();
        super.onFail(statusCode, result);
    }

    DemandRecordCallback(DemandOrderCreateV2Activity activity, int requestType) {
        super();
        this.activity = activity;
        this.requestType = requestType;
    }
}
