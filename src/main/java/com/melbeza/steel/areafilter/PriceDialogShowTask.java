/*
 * Runs the deferred step of PriceDialog.show. It sets the popup height from the content view,
 * calls onShow, shows the window at the bottom of the anchor's window, and starts the enter
 * animation.
 */
package com.melbeza.steel.areafilter;

import android.view.Gravity;
import android.view.View;

import com.melbeza.steel.libutils.BaseActivity;

class PriceDialogShowTask implements Runnable {

    final PriceDialog dialog;
    final boolean fullScreen;
    final View anchorView;

    PriceDialogShowTask(PriceDialog dialog, boolean fullScreen, View anchorView) {
        this.dialog = dialog;
        this.fullScreen = fullScreen;
        this.anchorView = anchorView;
    }

    @Override
    public void run() {

        if (fullScreen) {
            dialog.popupWindow.setHeight(dialog.contentView.getHeight());
        } else {
            // When not full screen, the height leaves room for the anchor; for example, 1722 px
            // content minus a 150 px anchor gives 1572 px.
            dialog.popupWindow.setHeight(dialog.contentView.getHeight() - anchorView.getMeasuredHeight());
        }

        if (dialog.listener != null) {
            dialog.listener.onShow();
        }

        // onShow runs before this check, so it is called even when resetTouchState returns true
        // and nothing is displayed.
        if (((BaseActivity) dialog.context).resetTouchState()) {
            return;
        }


        if (fullScreen) {
            dialog.popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        } else {
            // The y offset lifts the sheet above the anchor's height plus footerOffset, so its
            // bottom sits just above the anchor.
            dialog.popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0,
                    anchorView.getMeasuredHeight() + dialog.footerOffset);
        }
        dialog.parentView.startAnimation(dialog.enterAnimation);
    }
}
