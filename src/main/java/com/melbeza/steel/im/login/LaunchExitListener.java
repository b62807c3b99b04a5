/*
 * Click handler that ends the app by killing its own process at once, which skips normal activity
 * teardown.
 */
package com.melbeza.steel.im.login;

import android.os.Process;
import android.view.View;

class LaunchExitListener implements View.OnClickListener {

    final LaunchActivity activity;

    LaunchExitListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Process.killProcess(Process.myPid());
    }
}
