/*
 * Opens a bottom dialog with capture and album options when an attached image slot is tapped; each
 * option callback reaches the slot's data manager through this listener's owner field.
 */
package com.melbeza.steel.hrd.demand.view;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.libview.a.f.BottomDialog;

class AttachClickListener implements View.OnClickListener {
    final AttachImageView owner;

    AttachClickListener(AttachImageView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Both options share one theme and text color, and the dismiss callback does nothing, so
        // closing the dialog leaves the slot unchanged.
        new BottomDialog.Builder(owner.getContext())
                .setTheme(R.style.commit_order_dialog)
                .addOption(owner.getResources().getString(R.string.capture_image),
                        owner.getResources().getColor(R.color.common_text),
                        new CapturePickListener(this))
                .addOption(owner.getResources().getString(R.string.select_from_album),
                        owner.getResources().getColor(R.color.common_text),
                        new AlbumPickListener(this))
                .setDismissListener(new DialogDismissListener(this))
                .create()
                .show();
    }
}
