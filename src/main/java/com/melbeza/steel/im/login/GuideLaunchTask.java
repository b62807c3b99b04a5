/*
 * Runnable that the launch screen posts on a delay; it opens the guide screen and then finishes
 * the launch screen, so pressing back does not return to it.
 */
package com.melbeza.steel.im.login;

import android.content.Intent;

class GuideLaunchTask implements Runnable {
    final LaunchActivity activity;

    GuideLaunchTask(LaunchActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Intent intent = new Intent(activity, GuideActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
