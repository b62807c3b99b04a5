/*
 * Opens the capture-or-album bottom dialog when the upload text of an AttachImageScrollView is
 * tapped. Its option callbacks reach the scroll view's data manager through this listener's owner
 * field.
 */
package com.melbeza.steel.hrd.demand.view;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.libview.a.f.BottomDialog;

class AttachPanelClickListener implements View.OnClickListener {
    final AttachImageScrollView owner;

    AttachPanelClickListener(AttachImageScrollView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Builds the same dialog as a single slot's, but with panel-specific callbacks; the
        // dismiss callback does nothing.
        new BottomDialog.Builder(owner.getContext())
                .setTheme(R.style.commit_order_dialog)
                .addOption(owner.getResources().getString(R.string.capture_image),
                        owner.getResources().getColor(R.color.common_text),
                        new AttachPanelCaptureListener(this))
                .addOption(owner.getResources().getString(R.string.select_from_album),
                        owner.getResources().getColor(R.color.common_text),
                        new AttachPanelAlbumListener(this))
                .setDismissListener(new AttachPanelDismissListener(this))
                .create()
                .show();
    }
}
