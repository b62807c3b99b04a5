/*
 * Finishes CustomNoPasswordLoginActivity when the "login_complite" broadcast arrives, the same
 * action that closes CustomLoginActivity, and ignores every other action.
 */
package com.melbeza.steel.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NoPasswordFinishReceiver extends BroadcastReceiver {
    final CustomNoPasswordLoginActivity activity;

    NoPasswordFinishReceiver(CustomNoPasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("login_complite".equals(intent.getAction())) {
            activity.finish();
        }
    }
}
