/*
 * Continues the identity-choice flow on IdentityChoiceActivity: whether the request succeeds or
 * fails, the activity's demand guide is fetched next. On success, the identity and shape data are
 * refreshed through ImDataManager first.
 */
package com.melbeza.steel.im.login;

import com.melbeza.steel.im.tracking.ImDataManager;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class IdentityChoiceCallback extends ResultCallback<BaseModelIM<String>, String> {

    final IdentityChoiceActivity activity;

    IdentityChoiceCallback(IdentityChoiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFail(String status, String resp) {
        activity.fetchDemandGuide();
    }

    @Override
    public void onSuccess(String resp) {
        ImDataManager.fetchIdentityAndShape(activity);
        activity.fetchDemandGuide();
    }

}
