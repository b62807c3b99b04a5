/*
 * Handles the album choice in the chooser dialog opened from an attached image slot.
 */
package com.melbeza.steel.hrd.demand.view;

import com.melbeza.steel.libview.a.f.BottomDialog;

class AlbumPickListener implements BottomDialog.OptionCallback {
    final AttachClickListener owner;

    AlbumPickListener(AttachClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        if (owner.owner.dataManager != null) {
            // Requests only the free slots out of three, so with one image already held it asks
            // for two.
            owner.owner.dataManager.requestPhotos(3 -
                    owner.owner.dataManager.getData()
                            .getImageInfoBeans().size());
        }
    }
}
