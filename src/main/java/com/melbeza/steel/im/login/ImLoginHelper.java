/*
 * Logs the current user into the IM service with the stored user id and login key, read through
 * the application context. The given callback receives the result.
 */
package com.melbeza.steel.im.login;

import android.content.Context;

import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.steel.libutils.utils.AccountHelper;

public class ImLoginHelper {

    public static void login(Context app, IWxCallback callback) {
        Context context = app.getApplicationContext();
        String userId = AccountHelper.getInstance(context).getUserId();
        String loginKey = AccountHelper.getInstance(context).getLoginKey();
        IMAccount.getInstance().getLoginService().login(userId, loginKey, callback);
    }
}
