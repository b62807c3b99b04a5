/*
 * Starts an add-supplier request for the logged-in account and routes its outcome through
 * AddSupplierCallback to the caller's listener. The listener's onStart runs synchronously before
 * the request is queued. The mode is sent with the request and also decides how the callback
 * treats a REPEAT failure.
 */
package com.melbeza.steel.hrd.supplier.area;

import android.content.Context;

import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;

public class SupplierHelper {

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_RETRY = 1;

    /**
     * Uses an empty nickname and remark with MODE_DEFAULT, so a REPEAT failure still gets the base
     * class handling.
     */
    public static void addSupplier(Context context, String supplierId, AddSupplierListener listener) {
        addSupplierDetailed(context, supplierId, listener, "", "", MODE_DEFAULT);
    }

    public static void addSupplierDetailed(Context context, String supplierId, AddSupplierListener listener, String nickname, String remark, int mode) {
        if (listener != null) {
            listener.onStart();
        }
        ImNetService imNetService = ServiceFactory.create(ImNetService.class);
        imNetService.addTpMySupplier(ApiEndpoints.BUYER_SUPPLIER_SAVE_URL, supplierId, AccountHelper
                .getInstance(context).getLoginKey(), nickname, remark, mode).enqueue(new AddSupplierCallback(listener, mode));
    }

    public interface AddSupplierListener {
        void onSuccess();

        void onStart();

        void onFailure(String errCode, String errMsg, Object data);
    }

}
