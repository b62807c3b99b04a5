/*
 * Receives events from the verification screen started by showVerifyDialog and reports them to the
 * manager's weakly held VerifyListener, doing nothing once that listener is gone. A back press and
 * every result both call onVerifyClosed. Reason code 0 also shows a failure toast, 1 passes the
 * "sessionID" entry to onVerified, and other codes stop after the close notice.
 */
package com.melbeza.steel.hrd.demand.data;

import com.alibaba.verificationsdk.ui.IActivityCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.util.Map;

class VerifyCallback implements IActivityCallback {
    private final DemandDataManager manager;

    VerifyCallback(DemandDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNotifyBackPressed() {
        //被验证界面点击返回按钮时回调
        if (manager.callbackRef.get() != null) {
            manager.callbackRef.get().onVerifyClosed();
        }
    }

    @Override
    public void onResult(int reasonCode, Map<String, String> info) {
        if (manager.callbackRef.get() == null) {
            return;
        }
        // The close notice comes first, so the listener learns the screen has ended before it
        // learns the outcome.
        manager.callbackRef.get().onVerifyClosed();
        switch (reasonCode) {
            case 0: {
                //认证失败
                ToastUtils.showToastOnce(manager.appContext, "认证失败");
                break;
            }

            case 1: {
                // The value may be null if the result map has no "sessionID" entry.
                manager.callbackRef.get().onVerified(info.get("sessionID"));
                break;
            }
        }
    }
}
