/*
 * Closes the host's letter popup only if one exists and is showing, so running it early, late or
 * twice does nothing.
 */
package com.melbeza.steel.order.fragment;

class DismissDialogRunnable implements Runnable {
    final SteelFactoryFragment host;

    DismissDialogRunnable(SteelFactoryFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.letterPopup != null && host.letterPopup.isShowing()) {
            host.letterPopup.dismiss();
        }
    }
}
