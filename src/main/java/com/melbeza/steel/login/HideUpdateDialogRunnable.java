/*
 * Runnable that resets the progress of the UpdateManager's update dialog each time it runs.
 */
package com.melbeza.steel.login;

class HideUpdateDialogRunnable implements Runnable {
    final UpdateManager updater;

    HideUpdateDialogRunnable(UpdateManager updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        updater.updateDialog.resetProgress();
    }
}
