/*
 * Runnable that switches the UpdateManager's update dialog to its install-ready display each time
 * it runs.
 */
package com.melbeza.steel.login;

class ShowUpdateDialogRunnable implements Runnable {
    final UpdateManager updater;
    ShowUpdateDialogRunnable(UpdateManager updater) {
        this.updater = updater;
    }
    @Override
    public void run() {
        updater.updateDialog.showInstallReady();
    }
}
