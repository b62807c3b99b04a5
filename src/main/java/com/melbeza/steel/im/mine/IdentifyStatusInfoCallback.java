/*
 * Network callback for the identity status request that dismisses the activity's loading dialog on
 * every outcome. It then either hands a usable result to the activity or shows its error view.
 * Each handler first checks that the raw activity is not finishing, so no UI is touched after
 * teardown.
 */
package com.melbeza.steel.im.mine;

import android.app.Activity;

import com.melbeza.steel.im.model.IdentityInfo;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class IdentifyStatusInfoCallback extends SimpleResultCallback<IdentityInfo> {
    final IdentifyStatusActivity identifyActivity;
    final Activity raw_activity;

    IdentifyStatusInfoCallback(IdentifyStatusActivity identifyActivity, Activity raw_activity) {
        this.identifyActivity = identifyActivity;
        this.raw_activity = raw_activity;
    }

    @Override
    public void onSuccess(IdentityInfo info) {
        if (!this.raw_activity.isFinishing()) {
            this.identifyActivity.loadingDialog.dismiss();
            // Only results that carry an auth result model are rendered; a null info or model just
            // leaves the dialog dismissed.
            if (info != null && info.getAuthResultModel() != null) {
                this.identifyActivity.handleIdentityInfo(info);
            }
        }
    }

    @Override
    public void onFail(String message, IdentityInfo info) {
        if (!this.raw_activity.isFinishing()) {
            this.identifyActivity.showErrorView(false);
            this.identifyActivity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onReqFailure(String reqCode, String message, IdentityInfo info) {
        if (!this.raw_activity.isFinishing()) {
            this.identifyActivity.showErrorView(true);
            this.identifyActivity.loadingDialog.dismiss();
        }
    }
}
