/*
 * Runnable that dismisses the BladeView's popup window if it exists and is showing, so the
 * dismissal can be posted to run later.
 */
package com.melbeza.steel.im.widget;

class DismissPopupTask implements Runnable {
    final BladeView bladeView;

    DismissPopupTask(BladeView view) {
        bladeView = view;
    }

    @Override
    public void run() {
        if(bladeView.popupWindow != null && bladeView.popupWindow.isShowing()){
            bladeView.popupWindow.dismiss();
        }
    }
}
