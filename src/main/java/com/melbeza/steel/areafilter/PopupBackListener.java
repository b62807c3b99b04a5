/*
 * Routes the attachment popup's title-bar back action to the animated close.
 */
package com.melbeza.steel.areafilter;

import com.melbeza.steel.libutils.view.Titlebar;

class PopupBackListener implements Titlebar.OnBackClickListener {
    final AttachmentPopup owner;

    PopupBackListener(AttachmentPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onBackClick() {
        owner.startHideAnimation();
    }
}
