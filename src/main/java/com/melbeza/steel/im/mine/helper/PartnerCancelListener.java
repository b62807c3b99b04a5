/*
 * Cancels the loader's pending partner-info request when the user cancels its loading dialog.
 */
package com.melbeza.steel.im.mine.helper;

import android.content.DialogInterface;

class PartnerCancelListener implements DialogInterface.OnCancelListener {
        final PartnerLoader owner;

        PartnerCancelListener(PartnerLoader owner) {
            this.owner = owner;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // The dialog is shown before call is assigned, so a cancel in that short window finds
            // null and cancels nothing.
            if(owner.call != null) {
                owner.call.cancel();
            }
        }
    }
