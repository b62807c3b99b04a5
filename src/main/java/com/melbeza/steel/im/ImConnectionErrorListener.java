package com.melbeza.steel.im;

import com.melbeza.imcore.IMAccount;
import com.melbeza.steel.im.login.LogoutManager;
import com.melbeza.steel.libutils.utils.ActivityStack;

/**
 * The IM session could not be re-established with the stored login (kicked off or login key no
 * longer valid): the member is logged out and led back to login.
 */
class ImConnectionErrorListener implements IMAccount.ConnectionErrorListener {
    final ImApplication application;

    ImConnectionErrorListener(ImApplication application) {
        this.application = application;
    }

    @Override
    public void onError(int code, String info) {
        new LogoutManager().logout(1, ActivityStack.getInstance().getTopActivity(), "");
    }
}
