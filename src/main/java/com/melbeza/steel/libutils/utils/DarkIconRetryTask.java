/*
 * Runnable that StatusBarUtil posts to its handler after the Meizu flag path fails. When run, it
 * applies the stored icon mode to the stored window through applyStatusBarIconColor.
 */
package com.melbeza.steel.libutils.utils;

import android.view.Window;

// package私有类
class DarkIconRetryTask implements Runnable {
    final StatusBarUtil statusBar;
    final boolean darkMode;
    final Window window;

    DarkIconRetryTask(StatusBarUtil statusBar, boolean darkMode, Window window) {
        this.statusBar = statusBar;
        this.darkMode = darkMode;
        this.window = window;
    }

    @Override
    public void run() {
        statusBar.applyStatusBarIconColor(darkMode, window);
    }

}
