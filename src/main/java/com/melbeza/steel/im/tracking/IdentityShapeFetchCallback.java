/*
 * Receives the response of ImDataManager.fetchNewCategoryShape, caches the buyer shape list
 * through saveBuyerShapes when data is non-null, then tells the optional listener.
 */
package com.melbeza.steel.im.tracking;

import android.content.Context;

import com.melbeza.steel.im.model.IdentityAndShapeInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;

final class IdentityShapeFetchCallback extends BaseModelIMCallback<BaseModelIM<IdentityAndShapeInfo>, IdentityAndShapeInfo> {

    final Context context;
    final ImDataManager.IdentityShapeListener listener;

    IdentityShapeFetchCallback(Context context, ImDataManager.IdentityShapeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSuccess(IdentityAndShapeInfo data) {
        if (data != null) {
            ImDataManager.saveBuyerShapes(data, context);
        }

        // The listener is told even when data is null, so onIdentityLoaded must accept null; on
        // failure onFail is called and the error text dropped.
        if (listener != null) {
            listener.onIdentityLoaded(data);
        }
    }

    @Override
    public void onFail(String error) {
        if (listener != null) {
            listener.onFail();
        }
    }
}
