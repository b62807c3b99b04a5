/*
 * Runnable whose run() finishes the held activity, with no destroyed or finishing check first.
 */
package com.melbeza.steel.im.login;

/**
 * 关闭引导页
 */
class FinishActivityRunnable implements Runnable {
    final GuideActivity activity;

    FinishActivityRunnable(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
