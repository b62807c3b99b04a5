/*
 * Handles the identity-and-shape reply for the big-category choice screen. A non-null result is
 * saved and applied to the screen. A null result or a failure falls back to the activity's
 * loadShapeInfo. Each path also hides the loading indicator.
 */
package com.melbeza.steel.im.login;

import com.melbeza.steel.im.model.IdentityAndShapeInfo;
import com.melbeza.steel.im.tracking.ImDataManager;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;

class BigCategoryIdentityCallback
        extends BaseModelIMCallback<BaseModelIM<IdentityAndShapeInfo>, IdentityAndShapeInfo> {

    final CategoryBigChoiceActivity activity;

    BigCategoryIdentityCallback(CategoryBigChoiceActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(IdentityAndShapeInfo data) {
        // The reply arrives asynchronously, so a finishing or destroyed page is left untouched.
        if (activity.isFinishing() || activity.isPageDestroyed()) return;

        activity.hideLoadingOnUi();
        if (data != null) {
            ImDataManager.saveIdentityInfo(data, activity);
            activity.applyShapeInfo(data);
        } else {
            activity.loadShapeInfo();
        }
    }

    @Override
    public void onFail(String code) {
        if (activity.isFinishing() || activity.isPageDestroyed()) return;

        activity.loadShapeInfo();
        activity.hideLoadingOnUi();
    }
}
