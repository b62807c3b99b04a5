/*
 * Receives the response of ImDataManager.fetchIdentityAndShape and, when the data is non-null,
 * caches it through saveIdentityInfo; no caller is notified.
 */
package com.melbeza.steel.im.tracking;

import android.content.Context;

import com.melbeza.steel.im.model.IdentityAndShapeInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;

final class IdentityFetchCallback
        extends BaseModelIMCallback<BaseModelIM<IdentityAndShapeInfo>, IdentityAndShapeInfo> {
    final Context context;

    IdentityFetchCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(IdentityAndShapeInfo data) {
        if (data != null) {
            ImDataManager.saveIdentityInfo(data, context);
        }
    }

    /**
     * Failures are dropped, leaving earlier cached values untouched.
     */
    @Override
    public void onFail(String error) {
    }
}
