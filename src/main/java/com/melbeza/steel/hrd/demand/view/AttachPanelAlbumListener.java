/*
 * Album option of the upload-text dialog: it asks the data manager for as many photos as slots
 * remain out of three, for example two when one image is held.
 */
package com.melbeza.steel.hrd.demand.view;

import com.melbeza.steel.libview.a.f.BottomDialog;

class AttachPanelAlbumListener implements BottomDialog.OptionCallback {
    final AttachPanelClickListener owner;

    AttachPanelAlbumListener(AttachPanelClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        owner.owner.dataManager.requestPhotos(3 -
                owner.owner.dataManager.getData()
                        .getImageInfoBeans().size());
    }
}
