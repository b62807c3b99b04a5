/*
 * Runnable that shows the change-network dialog through the callback's activity, only if it is
 * neither destroyed nor finishing.
 */
package com.melbeza.steel.im.login;

/**
 * 页面仍有效时显示对话框
 */
class ShowGuideRunnable implements Runnable {
    final GuideActivityCallback guide;

    ShowGuideRunnable(GuideActivityCallback guide) {
        this.guide = guide;
    }

    @Override
    public void run() {
        if (!guide.activity.isActivityDestroyed() && !guide.activity.isFinishing()) {
            guide.activity.showChangeNetDialog();
        }
    }
}
