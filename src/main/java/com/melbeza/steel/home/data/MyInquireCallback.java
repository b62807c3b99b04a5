/*
 * Adapts the buyer-statistics response of InquireRepository.loadBuyerInquire to a
 * BuyerInquireListener. Success goes to onInquire, a request failure with code and message goes to
 * onInquireReqFail, and a general failure goes to onInquireFail, each with whatever response
 * object arrived.
 */
package com.melbeza.steel.home.data;

import com.melbeza.steel.hrd.my_inquire.model.MyInquireInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

final class MyInquireCallback extends ResultCallback<BaseModelIM<MyInquireInfo>
        ,MyInquireInfo> {

    /**
     * Set once at construction and never null-checked, so callers must pass a listener.
     */
    final InquireRepository.BuyerInquireListener listener;

    MyInquireCallback(InquireRepository.BuyerInquireListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(MyInquireInfo homeBuyerInquireInfo) {
        listener.onInquire(homeBuyerInquireInfo);
    }

    @Override
    public void onReqFailure(String errCode, String errMsg, MyInquireInfo homeBuyerInquireInfo) {
        listener.onInquireReqFail(errCode,errMsg, homeBuyerInquireInfo);
    }

    @Override
    public void onFail(String msg, MyInquireInfo homeBuyerInquireInfo) {
        listener.onInquireFail(msg, homeBuyerInquireInfo);
    }
}
