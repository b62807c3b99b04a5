/*
 * Permission callback whose grant and denial handlers both do nothing.
 */
package com.melbeza.steel.react;

import com.melbeza.steel.libutils.utils.PermissionHelper;

final class NoopActionCallback implements PermissionHelper.ActionCallback {
    @Override
    public void onGranted() {

    }

    @Override
    public void onDenied() {

    }
}
