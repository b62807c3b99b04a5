/*
 * Click handler that records an input-cancel tracking event and closes the bottom sheet. The
 * owner's text is left as it was, so the last confirmed reason stays.
 */
package com.melbeza.steel.im.mine.view;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class SheetDismissListener implements View.OnClickListener {
        final OtherReasonView owner;
        final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

        SheetDismissListener(OtherReasonView owner, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
            this.owner = owner;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            UmengTracker.trackInputCancel();
            dialog.dismiss();
        }
    }
