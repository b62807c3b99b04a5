/*
 * Callback for identity and shape info on MySelectedCategoryActivity. Both outcomes first dismiss
 * the loading indicator. On success, a non-null response is applied to the screen and saved
 * through ImDataManager; on failure, the activity falls back to loadCachedInfo.
 */
package com.melbeza.steel.im.mine;

import android.content.Context;

import com.melbeza.steel.im.model.IdentityAndShapeInfo;
import com.melbeza.steel.im.tracking.ImDataManager;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;

class SelectedCategoryIdentityCallback extends BaseModelIMCallback<BaseModelIM<IdentityAndShapeInfo>, IdentityAndShapeInfo> {
    final MySelectedCategoryActivity activity;

    SelectedCategoryIdentityCallback(MySelectedCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IdentityAndShapeInfo response) {
        activity.dismissLoading();
        // A null success response only dismisses the loading indicator; unlike a failure, it does
        // not fall back to cached info.
        if (response != null) {
            activity.applyIdentityInfo(response);
            Context context = activity;
            ImDataManager.saveIdentityInfo(response, context);
        }
    }

    @Override
    public void onFail(String msg) {
        activity.dismissLoading();
        activity.loadCachedInfo();
    }
}
