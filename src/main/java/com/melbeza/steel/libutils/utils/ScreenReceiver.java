/*
 * Receiver that ActivityHelper registers for screen-off, screen-on and user-present broadcasts. It
 * updates the helper's screenOn field and acts only when SystemUtils.isSteelActivityOnTop is true.
 * In that case it calls markActive on screen off, and markInactive when the screen comes on
 * unlocked or the user unlocks.
 */
package com.melbeza.steel.libutils.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenReceiver extends BroadcastReceiver {
    final ActivityHelper helper;

    ScreenReceiver(ActivityHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            helper.screenOn = false;

            // The active check matches markActive's own guard, so no call is made when the call
            // would do nothing.
            if (SystemUtils.isSteelActivityOnTop(helper.appContext)
                    && !helper.active) {
                helper.markActive();
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            // While the keyguard still blocks input, screenOn stays false and nothing else
            // happens; a later USER_PRESENT completes the change.
            if (!helper.keyguardManager
                    .inKeyguardRestrictedInputMode()) {
                helper.screenOn = true;


                if (SystemUtils.isSteelActivityOnTop(helper.appContext)
                        && helper.active) {
                    helper.markInactive();
                }
            }
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            // Unlocking sets screenOn even if the screen-on broadcast was ignored under the
            // keyguard.
            helper.screenOn = true;
            if (SystemUtils.isSteelActivityOnTop(helper.appContext)
                    && helper.active) {
                helper.markInactive();
            }

        }

    }
}
