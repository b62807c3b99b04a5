/*
 * Handles the result of the seller's ordered-info request and reports back to a
 * SellerHasOrderedFragment. On success, non-null data is bound through the fragment's widget field
 * and the load is then reported as finished. A request failure reports an unsuccessful finish,
 * while onFail only shows the load error.
 */
package com.melbeza.steel.home.widget;

import com.melbeza.steel.home.model.SellerHomeOrderedInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class SellerHomeOrderedCallback extends ResultCallback<BaseModelIM<SellerHomeOrderedInfo>,SellerHomeOrderedInfo> {
    final SellerHasOrderedFragment widget;

    SellerHomeOrderedCallback(SellerHasOrderedFragment widget) {
        this.widget = widget;
    }

    @Override
    public void onSuccess(SellerHomeOrderedInfo data) {
        // Null data skips the binding, but the load is still reported as finished with true.
        if(data != null)widget.widget.bindInfo(data);
        widget.onLoadFinished(true);
    }

    @Override
    public void onReqFailure(String code, String message, SellerHomeOrderedInfo data) {
        widget.onLoadFinished(false);
    }

    @Override
    public void onFail(String code, SellerHomeOrderedInfo data) {
        widget.showLoadError();
    }
}
