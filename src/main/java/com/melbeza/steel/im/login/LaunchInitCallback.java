/*
 * Permission result callback for the launch screen. On grant it first starts the area data version
 * request; on both grant and denial, startup then continues through continueStartup.
 */
package com.melbeza.steel.im.login;

import com.melbeza.steel.cache.AreaDataLoader;
import com.melbeza.steel.libutils.utils.PermissionHelper;

class LaunchInitCallback implements PermissionHelper.ActionCallback {

    final LaunchActivity activity;

    LaunchInitCallback(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        AreaDataLoader.getInstance(activity.getApplicationContext()).requestAreaVersion();
        activity.continueStartup();
    }

    @Override
    public void onDenied() {
        activity.continueStartup();
    }
}
