/*
 * Delayed routing step for a logged-in user, run on the launch screen's Handler. It re-checks
 * login, then opens the splash screen when a splash image URL is configured. Otherwise it opens
 * role choice when the per-user identity record is empty, or the main screen when it is not. Every
 * path finishes the launch screen.
 */
package com.melbeza.steel.im.login;

import android.content.Intent;
import android.text.TextUtils;

import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.account.PreferenceKeys;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.im.model.IdentityAndShapeInfo;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;

class LaunchRouteTask implements Runnable {
    final LaunchActivity activity;

    LaunchRouteTask(LaunchActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Login is checked again because time has passed since the task was posted; a logged-out
        // user just closes the launch screen and no next screen opens.
        if(!AccountHelper.getInstance(activity.getApplicationContext()).isLoggedIn()){
            activity.finish();
            return;
        }

        // A configured splash URL takes priority; the splash screen then performs the identity
        // check itself.
        if (!TextUtils.isEmpty(ConfigManager.getInstance(activity).getSplashImgUrl())) {
            Intent intent = new Intent(activity, SplashActivity.class);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        // Uses the same per-user key and empty-string default as IdentityChoiceActivity and
        // SplashActivity, so an absent record reads as "".
        if (IdentityAndShapeInfo.isEmpty(
                PreferenceStore.getDefaultInstanceCompat(MelbezaBaseApplication.instance).getString(
                        PreferenceKeys.identityShapesKey(
                                AccountHelper.getInstance(activity).getUserId()), ""))) {
            Intent intent = new Intent(activity, IdentityChoiceActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
