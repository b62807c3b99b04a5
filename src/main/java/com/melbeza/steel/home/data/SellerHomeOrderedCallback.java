/*
 * Adapts the seller-statistics response to a SellerInquireListener. Success goes to onOrdered, a
 * request failure with code and message goes to onOrderedReqFail, and a general failure goes to
 * onOrderedFail. InquireRepository.loadSellerInquire creates one per request.
 */
package com.melbeza.steel.home.data;

import com.melbeza.steel.home.model.SellerHomeOrderedInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

final class SellerHomeOrderedCallback extends ResultCallback<BaseModelIM<SellerHomeOrderedInfo>
        ,SellerHomeOrderedInfo> {

    /**
     * Never null-checked, so the listener passed in must not be null.
     */
    final InquireRepository.SellerInquireListener listener;

    SellerHomeOrderedCallback(InquireRepository.SellerInquireListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(SellerHomeOrderedInfo sellerHomeOrderedInfo) {
        listener.onOrdered(sellerHomeOrderedInfo);
    }

    @Override
    public void onReqFailure(String errCode, String errMsg, SellerHomeOrderedInfo sellerHomeOrderedInfo) {
        listener.onOrderedReqFail(errCode,errMsg, sellerHomeOrderedInfo);
    }

    @Override
    public void onFail(String msg, SellerHomeOrderedInfo sellerHomeOrderedInfo) {
        listener.onOrderedFail(msg, sellerHomeOrderedInfo);
    }
}
