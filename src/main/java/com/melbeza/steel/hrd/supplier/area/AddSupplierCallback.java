/*
 * Relays the result of an add-supplier request to an optional AddSupplierListener, and passes
 * every failure on to it. A REPEAT request failure in MODE_RETRY skips the base class failure
 * handling. Transport failures reach the listener with an empty error code and the failure code as
 * the message.
 */
package com.melbeza.steel.hrd.supplier.area;

import com.melbeza.steel.libutils.net.SimpleResultCallback;

final class AddSupplierCallback extends SimpleResultCallback<Object> {
    final SupplierHelper.AddSupplierListener listener;
    final int mode;

    AddSupplierCallback(SupplierHelper.AddSupplierListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void onSuccess(Object data) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onReqFailure(String errCode, String errMsg, Object data) {
        if (!"REPEAT".equals(errCode) || mode != SupplierHelper.MODE_RETRY) {
            super.onReqFailure(errCode, errMsg, data);
        }
        if (listener != null) {
            listener.onFailure(errCode, errMsg, data);
        }
    }

    @Override
    public void onFail(String code, Object data) {
        super.onFail(code, data);
        if (listener != null) {
            listener.onFailure("", code, data);
        }
    }
}
