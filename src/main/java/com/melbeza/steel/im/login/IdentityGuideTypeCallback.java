/*
 * Handles the server reply naming the demand guide type to show after identity choice. Both paths
 * dismiss the loading dialog and then call openGuideOrMain. An empty reply defaults to type a and
 * logs a REGISTER action; a failed request also uses type a, but without the log.
 */
package com.melbeza.steel.im.login;

import android.text.TextUtils;

import com.baidu.mobads.action.BaiduAction;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class IdentityGuideTypeCallback extends ResultCallback<BaseModelIM<String>, String> {

    final IdentityChoiceActivity activity;

    IdentityGuideTypeCallback(IdentityChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resultBody) {
        activity.loadingDialog.dismiss();
        String guideType = resultBody;
        if (TextUtils.isEmpty(guideType)) {
            guideType = CreateDemandGuideActivity.TYPE_A;
            //百度统计
            BaiduAction.logAction("REGISTER");
        }
        activity.openGuideOrMain(guideType);
    }

    @Override
    public void onFail(String error, String resultBody) {
        activity.loadingDialog.dismiss();
        activity.openGuideOrMain(CreateDemandGuideActivity.TYPE_A);
    }
}
