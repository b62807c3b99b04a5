/*
 * Runs on the main thread with the map returned by Alipay authorization. When the status is 9000
 * and the result code is 200, it sends the auth code with the account id and role to the server;
 * AlipayBindCallback handles the reply. Any other outcome shows a failure toast, except status
 * 6001, which stays silent.
 */
package com.melbeza.steel.mine;

import android.text.TextUtils;
import android.widget.Toast;

import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.libutils.model.AuthResult;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.util.Map;

class AuthResultRunnable implements Runnable {
    final Map authMap;
    final AuthTaskRunnable authHolder;

    AuthResultRunnable(AuthTaskRunnable authHolder, Map authMap) {
        this.authHolder = authHolder;
        this.authMap = authMap;
    }

    @Override
    public void run() {
        AuthResult authResult = new AuthResult(authMap, true);
        String resultStatus = authResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
            // The role is the one given to the AuthSignClickListener that started the flow,
            // "buyer" or an empty string in the shown callers.
            authHolder.callback.holder.activity.imNetService.saveAlipayUserInfo(ApiEndpoints.SAVE_ACTIVITY_USER_INFO_URL, authHolder.callback.holder.activity.accountId,
                    authHolder.callback.holder.role, "app", authResult.getAuthCode()).enqueue(new AlipayBindCallback(this));
        } else {
            // Status 6001 ends the flow without a message.
            if (!TextUtils.equals(resultStatus, "6001")) {
                ToastUtils.showMessage(authHolder.callback.holder.activity, "绑定失败", Toast.LENGTH_SHORT);
            }
        }
    }
}
