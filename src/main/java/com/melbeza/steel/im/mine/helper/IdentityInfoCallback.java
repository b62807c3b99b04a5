/*
 * Receives the identity response for IdentityChecker, dismisses its loading dialog and passes the
 * result on. Each callback first returns if the activity is finishing, and in that case the
 * loading dialog is left as it is.
 */
package com.melbeza.steel.im.mine.helper;

import com.melbeza.steel.im.model.IdentityInfo;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class IdentityInfoCallback extends SimpleResultCallback<IdentityInfo> {
    final IdentityChecker helper;
    final IdentityChecker.IdentityCheckListener listener;

    IdentityInfoCallback(IdentityChecker helper, IdentityChecker.IdentityCheckListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onSuccess(IdentityInfo identityInfo) {
        if (helper.activity.isFinishing()) {
            return;
        }
        helper.loadingDialog.dismiss();
        // A missing body or a missing auth result counts as a failure. With no listener, nothing
        // more happens here, because handleIdentityInfo needs the auth result.
        if (identityInfo == null || identityInfo.getAuthResultModel() == null) {
            if (listener != null) {
                listener.onRequestFailed();
            }
        } else if (listener != null) {
            listener.onIdentityInfo(identityInfo);
        } else {
            helper.handleIdentityInfo(identityInfo);
        }
    }

    @Override
    public void onFail(String errMsg, IdentityInfo identityInfo) {
        if (helper.activity.isFinishing()) {
            return;
        }
        // On failure, the base handling runs before the loading dialog is dismissed and the
        // listener is notified.
        super.onFail(errMsg, identityInfo);
        helper.loadingDialog.dismiss();
        if (listener != null) {
            listener.onRequestFailed();
        }
    }

    @Override
    public void onReqFailure(String errMsg, String requestUrl, IdentityInfo data) {
        if (helper.activity.isFinishing()) {
            return;
        }
        super.onReqFailure(errMsg, requestUrl, data);
        helper.loadingDialog.dismiss();
        if (listener != null) {
            listener.onRequestFailed();
        }
    }
}
