package com.melbeza.steel.im.mine;

import android.content.Context;

import com.melbeza.steel.libutils.utils.AccountHelper;

/**
 * The value that the certificate upload, OCR and submit calls send in their loginKey field: the member's login key.
 */
class RequestIdHelper {

    static String getRequestId(Context context) {
        return AccountHelper.getInstance(context).getLoginKey();
    }
}
