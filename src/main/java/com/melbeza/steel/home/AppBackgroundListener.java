/*
 * Flags the owning home page for a refresh each time the app goes to the background; foreground
 * and destroy events do nothing.
 */
package com.melbeza.steel.home;

import com.melbeza.steel.libutils.utils.ActivityStack;

class AppBackgroundListener implements ActivityStack.ForegroundListener {
    final HomePage owner;

    AppBackgroundListener(HomePage owner) {
        this.owner = owner;
    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onBackground() {
        owner.pendingRefresh = true;
    }

    @Override
    public void onDestroy() {

    }
}
